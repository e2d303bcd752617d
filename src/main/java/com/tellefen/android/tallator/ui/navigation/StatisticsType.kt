package com.tellefen.android.tallator.ui.navigation

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.preference.PreferenceManager

/**
 * What the chapter and topic rows show of their practice statistics, the default preference
 * "pyq_chapter_statistics_type": "default" (attempted), "correct_wrong" or "none". Follows changes
 * made while the screen is shown.
 */
@Composable
fun rememberStatisticsType(): String? {
    val preferences = PreferenceManager.getDefaultSharedPreferences(LocalContext.current)
    val type = remember { mutableStateOf(preferences.getString("pyq_chapter_statistics_type", "default")) }
    DisposableEffect(preferences) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == "pyq_chapter_statistics_type") type.value = prefs.getString(key, "default")
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        onDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    return type.value
}
