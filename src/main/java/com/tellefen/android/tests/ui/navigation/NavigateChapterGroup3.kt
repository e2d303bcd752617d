/*
 * Click handler that opens test analysis group 3 for a chapter with ChapterGroupNavOptions. It
 * takes no index, so the pos placeholder stays in the route as written.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.NavController
import navhelpers.ErrorUtils

class NavigateChapterGroup3(
    private val navController: NavController,
    private val chapterTitle: String,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = "test-analysis/group/{title}/{id}?pos={pos}"
                .replace("{title}", chapterTitle)
                .replace("{id}", "3"),
            navOptions = ErrorUtils.buildNavOptions(ChapterGroupNavOptions),
        )
    }
}
