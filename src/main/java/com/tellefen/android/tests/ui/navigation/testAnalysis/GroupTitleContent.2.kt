package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Callable composable that shows only the group title as plain text.
 */
class GroupTitleContent(private val group: TestAnalysisGroupFragment.AnalysisModel.AnalysisGroupEntry) {
    @Composable
    operator fun invoke() {
        Text(text = group.title)
    }

}
