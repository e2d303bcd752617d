/*
 * Click handler that opens test analysis group 1 for a chapter, using ChapterGroupIndexNavOptions.
 * Example: title "Algebra" and index 2 give the route test-analysis/group/Algebra/1?pos=2.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.NavController
import navhelpers.ErrorUtils

class NavigateChapterGroup1(
    private val navController: NavController,
    private val chapterTitle: String,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = "test-analysis/group/{title}/{id}?pos={pos}"
                .replace("{title}", chapterTitle)
                .replace("{pos}", index.toString())
                .replace("{id}", "1"),
            navOptions = ErrorUtils.buildNavOptions(ChapterGroupIndexNavOptions),
        )
    }
}
