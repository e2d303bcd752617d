/*
 * Selects the tab whose tagged list of question positions contains the given position, keeping the
 * fragment's tab-selected listener detached while that selection happens.
 */
package com.tellefen.android.tallator.ui.navigation.test

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectTabOfPositionCoroutine(private val ctx: TestFragment, private val position: Int) {
    suspend operator fun invoke() {
        // The listener is removed first so that the selection below does not run the fragment's
        // own tab-selected handling.
        ctx.binding?.tabLayout?.removeOnTabSelectedListener(ctx.tabSelectedListener)
        withContext(Dispatchers.Main) {
            val count = ctx.binding?.tabLayout?.tabCount ?: 0
            for (i in 0 until count) {
                val tab = ctx.binding?.tabLayout?.getTabAt(i)
                // Each tab's tag holds the question positions it covers
                val list = tab?.tag as List<*>?
                if (list != null && position in list) {
                    // The selection is posted to the view's queue. The loop stops at the first
                    // match, so if several tabs list the position, the earliest tab wins.
                    ctx.binding?.tabLayout?.post { tab?.select() }
                    break
                }
            }
        }
        // Re-adding the listener is also posted, so it runs after any selection posted above.
        ctx.binding?.tabLayout?.post {
            ctx.binding?.tabLayout?.addOnTabSelectedListener(ctx.tabSelectedListener)
        }
    }
}
