package com.tellefen.android.design.fragments

import androidx.preference.Preference
import androidx.preference.PreferenceManager

/**
 * The settings' language listener (the language case of the R8 group `d0_2`, which stays out of
 * the build): stores the chosen language as `app_language` and recreates the activity in it.
 */
class LanguageChangeListener(private val fragment: SettingsFragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val context = fragment.requireContext().applicationContext
        // commit finishes the write before recreate runs, so the new activity reads the chosen
        // language.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("app_language", newValue as String).commit()
        fragment.requireActivity().recreate()
        return true
    }
}
