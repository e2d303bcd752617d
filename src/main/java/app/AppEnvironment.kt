package app

import java.lang.reflect.Type

/** The app's build and JSON helpers, as the practice client reads them. */
object AppEnvironment {
    object json {
        fun parse(text: String, type: Type): Any? = ApiClient.gson.fromJson(text, type)
    }

    fun isDebug() = ApiClient.isDebug

    object ErrorReporter {
        fun report(error: Throwable) = ApiClient.ErrorLogger.log(error)
    }
}
