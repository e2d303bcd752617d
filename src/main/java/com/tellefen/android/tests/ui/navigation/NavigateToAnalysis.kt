/*
 * A click action that navigates to the grouped test analysis route. It fills the title segment
 * with the question type title and the id segment with "4", applying DefaultNavOptions.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions

private class NavigateToAnalysis(
    private val navController: NavController,
    private val questionTypeTitle: String,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            "test-analysis/group/{title}/{id}?pos={pos}"
                .replace("{title}", questionTypeTitle)
                .replace("{id}", "4"),
            navOptions(DefaultNavOptions),
        )
    }
}
