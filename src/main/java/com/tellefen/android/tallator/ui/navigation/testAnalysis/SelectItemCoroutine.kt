/*
 * Handles the choice of one test attempt. Its questions are regrouped into correct, wrong and
 * unattempted sets and stored in the shared view model. Only then does it switch to the main
 * thread to navigate, so the preview screen finds the new groups already in place.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.tellefen.android.tallator.models.TestAttemptResult
import com.tellefen.android.tallator.models.groupCorrectWrongNone
import com.tellefen.android.tallator.models.toGroupMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import navigation.configure

suspend fun TestAnalysisGroupFragment.SingleGroupFragment.selectItem(item: TestAttemptResult) {
    // The cast throws ClassCastException if the shared view model holds any other type.
    val viewModel = sharedViewModel.value as TestAnalysisFragment.TestAnalysisViewModel
    val groups = groupCorrectWrongNone(item.questions).toGroupMap()
    viewModel.updateGroups(groups)
    withContext(Dispatchers.Main) {
        // Skips navigation when the coroutine was cancelled during the grouping, so a fragment
        // that has already left does not navigate.
        if (isActive) {
            findNavController()
                    .navigate("past-question-test-analysis-preview/{questionId}", navOptions { configure() })
        }
    }
}
