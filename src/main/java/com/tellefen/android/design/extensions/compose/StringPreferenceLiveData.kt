/*
 * Observes the String under "pyq_chapter_statistics_type" by handing the base class its
 * preferences, key, default and a getString read.
 */
package com.tellefen.android.design.extensions.compose

import android.content.SharedPreferences

class StringPreferenceLiveData(
    private val preferences: SharedPreferences,
    private val defaultValue: String,
) : PreferenceLiveData<String>(
    preferences, "pyq_chapter_statistics_type",
    defaultValue
) {

    private val key = "pyq_chapter_statistics_type"
    override fun getPreferences(): SharedPreferences {
        return preferences
    }

    override fun getKey(): String {
        return key
    }

    /**
     * Declared String? because getString is nullable; it returns defaultValue when the key is
     * absent.
     */
    override fun readValue(defaultValue: String, key: String): String? {
        return preferences.getString(key, defaultValue)
    }

    override fun getDefaultValue(): String {
        return defaultValue
    }


}
