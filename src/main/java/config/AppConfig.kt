package config

import app.ApiClient

/** The app services as the tasks and tracking clients reach them (the ApiClient companion). */
object AppConfig {
    val gson get() = ApiClient.gson

    fun isDebugMode(): Boolean = ApiClient.isDebug

    fun isDebugBuild(): Boolean = ApiClient.isDebug

    val ErrorLogger = ApiClient.errorLogger

    object Endpoints {
        const val baseUrl = com.tellefen.android.tools.Endpoints.baseUrl
    }

    object Settings {
        const val baseUrl = com.tellefen.android.tools.Endpoints.baseUrl
    }
}
