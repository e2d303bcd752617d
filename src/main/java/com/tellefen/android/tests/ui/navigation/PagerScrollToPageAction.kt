/*
 * Callback that launches ScrollPagerCoroutine in the given scope for the stored pager and page
 * index.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.pager.l0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerScrollToPageAction(private val index: Int, private val pager: l0_2,
                              private val scope: CoroutineScope): Function0<Unit> {

    override fun invoke() {
        // launch returns at once, so the scroll runs after invoke has returned.
        scope.launch(block = ScrollPagerCoroutine(pager, index))
    }
}
