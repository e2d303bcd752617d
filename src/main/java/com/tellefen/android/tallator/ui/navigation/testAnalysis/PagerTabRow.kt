/*
 * Draws one tab per question group held in the given state and marks a tab selected when the
 * pager's current page equals the tab's position. Clicking a tab launches a scroll to that page in
 * the given scope. Each tab title is the group's key.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.u1_2
import com.tellefen.android.tallator.models.Question
import kotlinx.coroutines.CoroutineScope

class PagerTabRow(
    private val groupsState: u1_2<Map<String, List<Question>>?>,
    private val pager: PagerState,
    private val scope: CoroutineScope
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Evaluates as (changed and 0b1011) xor 0b0010, so the row is redrawn unless those bits
        // equal 2 and the composer can skip.
        if (changed and 0b1011 xor 0b0010 != 0 || !composer.skipping) {
            // While the state holds no groups, no tabs are drawn.
            val it = groupsState.value ?: return
            // One tab per group, selected when the pager shows that group's page
            it.keys.forEachIndexed { index, k ->
                val title = k
                Tab(
                    pager.currentPage == index,
                    TabClickScrollAction(
                        index,
                        pager,
                        scope
                    ),
                    null,
                    false,
                    composableLambda(composer, -710846674, true, TabTitleText(title)),
                    null,
                    null,
                    0L,
                    0L,
                    composer,
                    24576,
                    492
                )
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
