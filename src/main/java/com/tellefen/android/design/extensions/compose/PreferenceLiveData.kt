/*
 * Base for LiveData that mirrors one SharedPreferences entry. Subclasses supply the preferences,
 * key, default and typed read. The value is reloaded when observers appear and whenever that key
 * changes while they are attached.
 */
package com.tellefen.android.design.extensions.compose

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

abstract class PreferenceLiveData<T>(
    preferences: SharedPreferences,
    key: String,
    private val defaultValue: T,
) : LiveData<T>() {
    /**
     * Changes to other keys are ignored; a null changedKey never equals getKey(), so it is ignored
     * too.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (getKey() == changedKey) {
            value = readValue(getDefaultValue(), getKey())
        }
    }

    abstract fun getPreferences(): SharedPreferences

    abstract fun getKey(): String

    abstract fun readValue(defaultValue: T, key: String): T?

    abstract fun getDefaultValue(): T

    override fun onActive() {
        // Reading before registering gives a new observer the current value even if the key never
        // changes afterwards.
        value = readValue(getDefaultValue(), getKey())
        getPreferences().registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        // Once detached, edits go unseen until the next onActive reads again.
        getPreferences().unregisterOnSharedPreferenceChangeListener(listener)
    }

}
