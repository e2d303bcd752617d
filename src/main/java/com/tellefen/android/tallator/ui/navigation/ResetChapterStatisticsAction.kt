/*
 * Sets the default shared preference "pyq_chapter_statistics_type" to "none" using the fragment's
 * context. It writes asynchronously through apply and returns Unit typed as Any.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.preference.PreferenceManager

class ResetChapterStatisticsAction(private val fragment: ChaptersFragment) : () -> Any {
    override operator fun invoke(): Any {
        val preferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
        
        val editor = preferences.edit()
        editor.putString("pyq_chapter_statistics_type", "none")
        editor.apply()
        return Unit
    }
}
