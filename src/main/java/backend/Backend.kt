package backend

import app.ApiClient
import com.tellefen.android.tools.Endpoints

/** The app services as the goals client reaches them (the ApiClient companion). */
object Backend {
    val gson get() = ApiClient.gson

    /** Errors are reported outside debug builds only. */
    fun isReportingDisabled(): Boolean = ApiClient.isDebug

    object Urls {
        const val baseUrl = Endpoints.baseUrl
    }

    object ErrorReporter {
        fun report(error: Throwable) = ApiClient.errorLogger.log(error)
    }
}
