/*
 * Handles selection of a test attempt. It first regroups the attempt's question results with
 * groupCorrectWrongNone and stores them in the fragment's shared view model. It then switches to
 * the main dispatcher and opens the question preview destination. The nested
 * NavigateToPreviewCoroutine runs only inside that main-dispatcher block, and PreviewNavOptions
 * supplies the navigation options it applies.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.tellefen.android.tallator.models.TestAttemptResult
import com.tellefen.android.tallator.models.groupCorrectWrongNone
import com.tellefen.android.tallator.models.toGroupMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import navoptions.applyDefaults

class TestItemSelectionCoroutine(
    private val fragment: TestAnalysisGroupFragment.SingleGroupFragment,
    private val item: Any?
) {
    suspend operator fun invoke() {
        val viewModel =
            fragment.sharedViewModel
        // Item must be a TestAttemptResult; any other value, including null, makes the cast throw
        // before the view model is touched.
        val testAttemptResult = item as TestAttemptResult
        // Groups are stored before navigating, on whatever dispatcher the caller uses.
        viewModel.updateGroups(groupCorrectWrongNone(testAttemptResult.questionResults).toGroupMap())

        // NavController must be used on the main thread, so only the navigation step is moved to
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            NavigateToPreviewCoroutine(fragment)(this)
        }
    }

    private class NavigateToPreviewCoroutine(
        private val fragment: TestAnalysisGroupFragment.SingleGroupFragment
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // Skips navigation if the coroutine has already been cancelled by the time the main
            // dispatcher runs this block.
            if (scope.isActive) {
                val navController =
                    fragment.findNavController()
                navController.navigate(
                    "past-question-test-analysis-preview/{questionId}",
                    navOptions(PreviewNavOptions)
                )
            }
        }

        /**
         * A single stateless object, reused for every navigation, that applies the project's
         * default options.
         */
        object PreviewNavOptions : (NavOptionsBuilder) -> Unit {
            override fun invoke(navOptions: NavOptionsBuilder) {
                navOptions.applyDefaults()
            }
        }
    }
}
