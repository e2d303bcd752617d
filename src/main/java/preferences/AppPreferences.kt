package preferences

import android.content.SharedPreferences
import utils.DeviceUtils

/**
 * The current exam the app is set to (country, exam group, exam and its display name), kept in the
 * "app-preferences" file. Until a user picks one, the defaults name the exam this app is built for.
 */
object AppPreferences {
    const val defaultCountry = "in"
    const val defaultExamGroup = "eng"
    const val defaultExam = "jee-main"
    const val defaultExamName = "JEE Main"

    val instance: AppPreferences get() = this

    fun preferences(): SharedPreferences = DeviceUtils.getPreferences("app-preferences")

    fun country(): String = preferences().getString("country", null) ?: defaultCountry

    fun examGroup(): String = preferences().getString("exam_group", null) ?: defaultExamGroup

    fun exam(): String = preferences().getString("exam", null) ?: defaultExam

    /** The display name of the current exam. */
    val examName: String get() = preferences().getString("exam_name", null) ?: defaultExamName
}
