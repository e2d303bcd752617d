/*
 * Observes the Long stored under "last_perm_time" by handing the base class the preferences, key,
 * default and a getLong read.
 */
package com.tellefen.android.design.extensions.compose

import android.content.SharedPreferences

class LongPreferenceLiveData(
    private val preferences: SharedPreferences,
    private val defaultValue: Long,
) : PreferenceLiveData<Long>(preferences, "last_perm_time", defaultValue) {

    private val key = "last_perm_time"
    override fun getPreferences(): SharedPreferences {
        return preferences
    }

    override fun getKey(): String {
        return key
    }

    /**
     * Returns defaultValue when the key is absent; the base class calls this on activation and
     * after each change to this key.
     */
    override fun readValue(defaultValue: Long, key: String): Long {
        return preferences.getLong(key, defaultValue)
    }

    override fun getDefaultValue(): Long {
        return defaultValue
    }


}
