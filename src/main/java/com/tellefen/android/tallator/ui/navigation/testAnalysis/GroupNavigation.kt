/*
 * Builds a callback that opens the group analysis screen. When invoked, it fills the route with
 * the title and the card type's id and applies TestAnalysisNavOptions.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisFragment.CardType

/**
 * Because it implements () -> Unit, an instance can be passed anywhere a no-argument callback is
 * expected.
 */
internal class GroupNavigation(
    private val navController: NavController,
    private val title: String,
    private val cardType: CardType
) : () -> Unit {

    override fun invoke() {
        navController.navigate(
            "past-question-test-analysis-group/{title}/{type}"
                .replace("{title}", title)
                .replace("{type}", cardType.id.toString()),
            navOptions(
                TestAnalysisNavOptions
            )
        )
    }


}
