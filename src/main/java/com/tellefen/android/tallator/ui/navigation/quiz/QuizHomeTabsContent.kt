/*
 * A composable lambda for the quiz home tabs. Unless the composer is skipping and the masked
 * change flags equal 2, it calls u6_2.a with 2.5f. That call also receives a block made by b_2.b
 * with key 2113239335, which wraps QuizTabsContent3 built from the pager state, the fragment, the
 * tab titles and the coroutine scope.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.u6_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

internal class QuizHomeTabsContent(private val pagerState: PagerState, private val fragment: QuizHomeFragment, private val tabs: Array<String>, private val scope: CoroutineScope) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            u6_2.a(null, null, 0L, 0L, null, 2.5f, b_2.b(p1, 2113239335, QuizTabsContent3(pagerState, fragment, tabs, scope)), p1, 1769472, 31)
        }
    }
}
