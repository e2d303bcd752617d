package app

/** The app's client settings, as the tests client reads them. */
object App {
    val gson get() = ApiClient.gson
    val errorReporter = ApiClient.ErrorLogger
    fun isReportingDisabled() = ApiClient.isDebug
}
