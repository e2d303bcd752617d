package appconfig

/** Where the syllabus is read from: the signed-in session, the chosen exam as the project, the syllabus service. */
object AppPreferences {
    fun getBearerToken(): String = preferences.AppPreferences.sessionToken() ?: ""

    fun getProjectId(): String = preferences.AppPreferences.exam()

    fun getApiBaseUrl(): String = "https://syllabus.service.example/v1/"
}
