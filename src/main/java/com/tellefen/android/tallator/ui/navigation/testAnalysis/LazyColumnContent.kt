/*
 * Fills the test analysis list with four items in a fixed order: test header, grade card, cards,
 * and the correct/wrong/none section. Each item body is its own content object, wrapped as a
 * tracked composable lambda with its own key, so each item recomposes separately.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavController
import com.tellefen.android.tallator.database.entity.TallaTorTest

class LazyColumnContent(
    private val navController: NavController,
    private val test: TallaTorTest,
    private val fragment: TestAnalysisFragment
) : Function1<LazyListScope, Unit> {
    override fun invoke(thisLazyList: LazyListScope) {
        // Each item has a distinct string key, so the list can keep each item's state by key
        // rather than by position.
        thisLazyList.item(
            key = "info-card",
            content = composableLambdaInstance(1427998304, true, TestHeaderItem(test))
        )
        thisLazyList.item(
            key = "grade-card",
            content = composableLambdaInstance(687319703, true, GradeCardContent(navController, test, fragment))
        )
        thisLazyList.item(
            key = "cards",
            content = composableLambdaInstance(1772677528, true, CardsItemContent(navController, fragment))
        )
        thisLazyList.item(
            key = "correct-wrong-none",
            content = composableLambdaInstance(
                -1436931943, true,
                CorrectWrongNoneContent(
                    navController,
                    test, fragment
                )
            )
        )
    }
}
