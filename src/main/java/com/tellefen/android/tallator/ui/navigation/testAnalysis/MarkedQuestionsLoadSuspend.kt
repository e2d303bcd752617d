/*
 * Fills markedQuestions with the marked questions from the view model's flattened groups, and does
 * the work off the main thread.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.runtime.MutableState
import com.tellefen.android.tallator.models.Question
import com.tellefen.android.tallator.models.flattenGroupQuestions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun markedQuestionsLoadSuspend(
    viewModel: TestAnalysisFragment.TestAnalysisViewModel,
    markedQuestions: MutableState<List<Question>>
) {
    // The flatten and filter run on Dispatchers.Default, and the state is set on the caller's
    // context only after they finish, so readers see one complete list.
    markedQuestions.value = withContext(Dispatchers.Default) {
        flattenGroupQuestions(viewModel.groups).filter {
            it.isMarked
        }
    }
}
