package preferences

import android.content.SharedPreferences
import utils.DeviceUtils

/**
 * The user's chosen exam, kept in the "user.preferences" file: country, exam group and exam key.
 * Each reads as "" until the user has chosen an exam.
 */
object AppPreferences {
    private val preferences: SharedPreferences
        get() = DeviceUtils.getPreferences("user.preferences")

    fun country(): String = preferences.getString("user.country", null) ?: ""

    fun examGroup(): String = preferences.getString("user.examGroup", null) ?: ""

    fun exam(): String = preferences.getString("user.exam", null) ?: ""
}
