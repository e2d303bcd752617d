/*
 * Returns a handler that stores "correct_wrong" under pyq_chapter_statistics_type in the default
 * shared preferences.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.core.content.edit
import androidx.preference.PreferenceManager

/**
 * requireContext throws if the fragment is detached when this handler runs.
 */
@Suppress("FunctionName")
fun SaveCorrectWrongStatsPref(fragment: ChaptersFragment): () -> Unit = {
    val prefs = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
    prefs.edit { putString("pyq_chapter_statistics_type", "correct_wrong") }
}
