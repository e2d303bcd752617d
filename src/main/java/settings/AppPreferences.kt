package settings

/** The exam chosen in the preferences, as the practice screens ask for it. */
object AppPreferences {
    fun examCategory() = preferences.AppPreferences.country()
    fun examName() = preferences.AppPreferences.examGroup()
    fun examType() = preferences.AppPreferences.exam()
}
