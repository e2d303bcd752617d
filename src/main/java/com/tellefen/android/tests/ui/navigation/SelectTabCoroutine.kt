/*
 * Finds the tab whose section holds a question at the given position and posts a selection for it
 * to the tab layout. It then posts a further runnable built from the fragment.
 */
package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.tallator.ui.analysis.TabSelectRunnable
import com.tellefen.android.tests.models.Test
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SelectTabCoroutine(private val fragment: TestFragment, private val position: Int) {
    suspend fun select() {
        // Selects the tab whose section contains the question at the given position
        withContext(Dispatchers.Default) {
            // A missing binding or tab layout yields zero tabs, so the loop does nothing.
            val count = fragment.binding?.tabLayout?.tabCount ?: 0
            for (i in 0 until count) {
                val tab = fragment.binding?.tabLayout?.getTabAt(i) ?: continue
                // Tabs without a section tag are skipped.
                val questions = (tab.tag as Test.TestSection?)?.questions ?: continue
                if (questions.any { it.position == position }) {
                    fragment.binding?.tabLayout?.post(TabSelectRunnable(tab, 1))
                    // Only the first matching tab is selected.
                    break
                }
            }
        }
        // Posted whether or not any tab matched.
        fragment.binding?.tabLayout?.post(androidx.activity.l_2(20, fragment))
    }
}
