package app

/** The application context and the app's name, under the names the gift-card sheet calls them. */
fun ApiClient.Companion.getContext() = applicationContext
fun ApiClient.Companion.getAppName() = appName
