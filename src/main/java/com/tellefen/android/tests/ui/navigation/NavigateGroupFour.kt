/*
 * Click handler that opens test analysis group 4 for a question type with GroupFourNavOptions.
 * Example: title "MCQ" and index 0 give the route test-analysis/group/MCQ/4?pos=0.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.NavController
import navhelpers.ErrorUtils

class NavigateGroupFour(
    private val navController: NavController,
    private val questionTypeTitle: String,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = "test-analysis/group/{title}/{id}?pos={pos}"
                .replace("{title}", questionTypeTitle)
                .replace("{pos}", index.toString())
                .replace("{id}", "4"),
            navOptions = ErrorUtils.buildNavOptions(GroupFourNavOptions),
        )
    }
}
