/*
 * Builds the settings screen from R.xml.default_settings, then adjusts individual preferences by
 * the signed-in user and the theme. If UserSession holds no user, the user is loaded from JSON in
 * the "core.auth" preferences. That user decides whether the local storage switch is enabled and
 * whether the language list is shown. The listed preferences show their chosen entry as their
 * summary, and the theme and language lists get change listeners.
 */
package com.tellefen.android.design.fragments

import android.graphics.Color
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.ApiClient
import user.UserProfile as User
import user.UserSession
import user.UserDataTypeToken as UserTypeToken
import com.tellefen.jeemainpreparation.app.R
import utils.DeviceUtils

class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.default_settings, rootKey)

        // Only the enabled state depends on login; this code never hides the switch.
        findPreference<SwitchPreferenceCompat>("local_storage_mode_enabled")?.let { preference: Preference ->
            // Restore the signed-in user from the stored JSON if not loaded yet
            if (UserSession.currentUser == null) {
                // Missing JSON leaves currentUser null; malformed JSON makes gson throw.
                val userJson = DeviceUtils.getPreferences("core.auth").getString("user.data", null)
                UserSession.currentUser =
                    if (userJson != null) ApiClient.gson.fromJson(userJson, UserTypeToken().type) as User? else null
            }

            val isUserLoggedIn = UserSession.currentUser != null

            preference.isEnabled = isUserLoggedIn
        }

        findPreference<ListPreference>(resources.getString(R.string.theme_pref_key))?.apply {
            icon?.let { drawable ->
                val isDarkTheme: Int = if (requireActivity().resources.getBoolean(R.bool.isDarkTheme)) {
                    Color.WHITE
                } else {
                    Color.DKGRAY
                }
                androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, isDarkTheme)
            }

            // The summary shows the selected entry's label, or a not-set text when no value is
            // chosen.
            setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance())
            onPreferenceChangeListener = androidx.compose.ui.graphics.colorspace.e_2(3)
        }

        findPreference<ListPreference>("pq_chapter_question_order")?.apply {
            setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance())
        }

        findPreference<ListPreference>("pq_test_time_format")?.apply {
            setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance())
        }

        val languagePreference = findPreference<ListPreference>(resources.getString(R.string.lang_pref_key))

        languagePreference?.apply {
            // Same load as above; it only runs if that block did not already set currentUser.
            if (UserSession.currentUser == null) {
                val userJson = DeviceUtils.getPreferences("core.auth").getString("user.data", null)
                UserSession.currentUser =
                    if (userJson != null) ApiClient.gson.fromJson(userJson, UserTypeToken().type) as User? else null
            }

            // Only a premium user sees the language list; a null or non-premium user hides it.
            val isLocalTestAvailable = UserSession.currentUser?.isPremium() == true

            isVisible = isLocalTestAvailable
        }

        languagePreference?.apply {
            setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance())
            // Inside apply, "this" is the preference, so the fragment is named explicitly.
            onPreferenceChangeListener = LanguageChangeListener(this@SettingsFragment)
        }
    }
}
