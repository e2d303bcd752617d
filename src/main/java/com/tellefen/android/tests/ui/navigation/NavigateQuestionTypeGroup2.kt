/*
 * Click handler that opens test analysis group 2 for a question type with QuestionTypeNavOptions.
 * Example: title "Numerical" and index 1 give the route test-analysis/group/Numerical/2?pos=1.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.NavController
import navhelpers.ErrorUtils

class NavigateQuestionTypeGroup2(
    private val navController: NavController,
    private val questionTypeTitle: String,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = "test-analysis/group/{title}/{id}?pos={pos}"
                .replace("{title}", questionTypeTitle)
                .replace("{pos}", index.toString())
                .replace("{id}", "2"),
            navOptions = ErrorUtils.buildNavOptions(QuestionTypeNavOptions),
        )
    }
}
