package settings

/**
 * The exam chosen in the preferences, as the practice screens ask for it, and the chapter filters
 * the theory chapters screen sends: none chosen, so every chapter of the subject.
 */
object AppPreferences {
    fun examCategory() = preferences.AppPreferences.country()
    fun examName() = preferences.AppPreferences.examGroup()
    fun examType() = preferences.AppPreferences.exam()

    fun getChapterGroupsType(): String = ""

    fun getClassNumber(): String = ""

    fun getBatch(): String = ""
}
