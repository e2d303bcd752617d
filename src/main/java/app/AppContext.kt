package app

/** The app's context, name and error log, as the payment sheet reads them. */
object AppContext {
    fun context() = ApiClient.appContext()
    fun appName() = context().applicationInfo.loadLabel(context().packageManager).toString()
    val Logger get() = ApiClient.errorLogger
}
