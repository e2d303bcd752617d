/*
 * Loads past questions for the selected subjects and publishes them through questionsState as
 * loading, then success or error. Each selected subject's chapter view model supplies the time
 * range, chapters, papers and question types for one fetch. The returned groups are retitled with
 * the subject name and concatenated in map order. Only a ServiceException becomes an error state;
 * any other exception propagates and leaves the loading state in place.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.models.QuestionGroup
import kotlinx.coroutines.CoroutineScope
import requests.QuestionsRequest

class LoadQuestionsCoroutine(private val viewModel: MultipleSubjectsFragment.ViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutine: CoroutineScope) {
        viewModel.questionsState.i(UiState.Factory.loading()) // emit loading

            // retrieve questions for every selected subject
            try {
                // Keeps only the subjects in selectedSubjects; if none are selected, the result is
                // a success with an empty list.
                val selectedChapterViewModels = viewModel.chapterViewModels
                    .filterKeys { viewModel.selectedSubjects.value.contains(it) }


               // Option 0 of groupBy requests grouping by chapter; any other option requests
               // grouping by type.
               val questions = selectedChapterViewModels.entries.map { (key, chapterViewModel) ->

                    val topic = if (viewModel.groupBy.selectedOption == 0) "chapter" else "type"
                    val request = QuestionsRequest.TimeRange(
                        chapterViewModel.pendingEndTime,
                        chapterViewModel.pendingStartTime
                    )
                    // Out-of-syllabus questions are requested only when both outOfSyllabus and
                    // outOfSyllabusAllowed are true.
                    val onlyOutOfSyllabus: Boolean = viewModel.outOfSyllabus.value && viewModel.outOfSyllabusAllowed.value
                    // A group titled "Optics" under the subject Physics becomes "Physics: Optics".
                    EGPastQuestion.implementation.fetchPapersByQuery(
                        request,
                        topic,
                        chapterViewModel.selectedChapters.toList(),
                        chapterViewModel.selectedPapers.toList(),
                        chapterViewModel.selectedQuestionTypes.toList(),
                        onlyOutOfSyllabus
                    ).map { questionGroup ->
                        // prefix each group title with the subject name
                        QuestionGroup.withTitle(questionGroup, "${key.name}: ${questionGroup.title}")
                    }
                }.flatten()

                // update ui to show results
                viewModel.questionsState.i(
                    UiState.Factory.success(
                        questions
                    )
                )
            } catch (ex: ServiceException) {
                viewModel.questionsState.i(UiState.Factory.error(ex))
            }
    }
}
