/*
 * Builds the list of analysis categories for the group screen and publishes it through
 * groupViewModel.results. Each call cancels any earlier load and waits for it to end, then starts
 * a new job in the group view model's scope. That job posts loading and walks every question on
 * Default. It then posts an error when there are no test types, or otherwise the category entries
 * as success.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.formatTitle
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisGroupFragment.GroupViewModel
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisGroupFragment.GroupViewModel.FragmentData
import quiz.question.displayName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun prepareAnalysisCoroutine(
    type: Int,
    viewModel: TestAnalysisFragment.TestAnalysisViewModel,
    groupViewModel: GroupViewModel
) {
    // Stop any load that is still running before starting a new one
    groupViewModel.loadJob?.cancelAndJoin()
    // The job is stored so the next call can cancel it, and it is tied to the group view model's
    // scope rather than the caller's.
    groupViewModel.loadJob = groupViewModel.viewModelScope.launch {
        loadAnalysisCoroutine(
            type,
            viewModel,
            groupViewModel
        )
    }
}

private suspend fun loadAnalysisCoroutine(
    type: Int,
    viewModel: TestAnalysisFragment.TestAnalysisViewModel,
    groupViewModel: GroupViewModel
) {
    // postValue is used because the later posts come from a background thread.
    groupViewModel.results.postValue(UiState.Factory.loading())
    withContext(Dispatchers.Default) {
        loadAnalysisItemsCoroutine(
            type,
            viewModel,
            groupViewModel
        )
    }
}

private fun loadAnalysisItemsCoroutine(
    type: Int,
    viewModel: TestAnalysisFragment.TestAnalysisViewModel,
    groupViewModel: GroupViewModel
) {
    // The set drops entries equal to one already added and keeps first-seen order, so the list
    // follows the order of the questions.
    val data = LinkedHashSet<FragmentData>()
    if (viewModel.testTypes.isEmpty()) {
        groupViewModel.results.postValue(
            UiState.Factory.error(ServiceException("service/not-found", "Unknown Error Occurred! Try Again"))
        )
        return
    }
    for (group in viewModel.testTypes) {
        for (question in group.questions) {
            // type picks the grouping: 0 for question type, 1 for subject, 2 for topic, 4 for
            // marks, and any other value for chapter, tagged 3. For example, type 4 with marks 2
            // gives the label "Marks 2" and the key "2".
            when (type) {
                0 -> data.add(
                    FragmentData(
                        0,
                        question.questionType.displayName(),
                        question.questionType.value
                    )
                )
                1 -> data.add(
                    FragmentData(
                        1,
                        question.subject.formatTitle(),
                        question.subject
                    )
                )
                2 -> data.add(FragmentData(2, question.topicName, question.topicId))
                4 -> data.add(
                    FragmentData(
                        4,
                        "Marks ${question.marks}",
                        question.marks.toString()
                    )
                )
                else -> data.add(
                    FragmentData(
                        3,
                        question.chapter.formatTitle(),
                        question.chapter
                    )
                )
            }
        }
    }
    // The success list can be empty when test types exist but hold no questions.
    groupViewModel.results.postValue(UiState.Factory.success(data.toList()))
}
