/*
 * Click handler that opens test analysis group 2 for a question type with
 * QuestionTypeAltNavOptions. It takes no index, so the pos placeholder stays in the route
 * unreplaced.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.NavController
import navhelpers.ErrorUtils

class NavigateQuestionTypeGroupAlt(
    private val navController: NavController,
    private val questionTypeTitle: String,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = "test-analysis/group/{title}/{id}?pos={pos}"
                .replace("{title}", questionTypeTitle)
                .replace("{id}", "2"),
            navOptions = ErrorUtils.buildNavOptions(QuestionTypeAltNavOptions),
        )
    }
}
