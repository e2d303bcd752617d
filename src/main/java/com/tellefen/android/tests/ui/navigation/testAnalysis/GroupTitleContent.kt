/*
 * Shares the name GroupTitleContent between a composable that shows a Group's formatted
 * topperCorrect figure and a class that shows an entry's title.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.android.core.extensions.NumberFormatter

@Composable
fun GroupTitleContent(
  group: TestAnalysisGroupFragment.GroupViewModel.Group
) {
  Text(
    text = NumberFormatter.format(group.performance.topperCorrect)
  )
}

/**
 * A call GroupTitleContent(x) picks this constructor or the function by the type of x.
 */
class GroupTitleContent(private val group: TestAnalysisGroupFragment.AnalysisModel.AnalysisGroupEntry) {
    @Composable
    operator fun invoke() {
        Text(text = group.title)
    }

}
