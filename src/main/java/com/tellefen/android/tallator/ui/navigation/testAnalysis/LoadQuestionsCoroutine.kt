/*
 * Fetches every question of a test's groups in one batch, sorts them back into groups by question
 * id, and runs the analysis over those groups. It then publishes the result on the view model.
 * Paper-wise tests also load their chapter titles before the state turns to success. A
 * ServiceException from either fetch sets an error state. If the title fetch is the one that
 * fails, analysisGroups has already been assigned by then.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.metadata.ContentRepository
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.models.AnalysisApplier
import com.tellefen.android.tallator.models.Question
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisFragment.TestAnalysisViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadQuestionsCoroutine(
    private val viewModel: TestAnalysisViewModel,
    private val test: TallaTorTest,
    private val groups: List<TallaTorTest.Group>
) {

    suspend fun run() {
        try {
            // Ids from all groups are pooled so that one batch request serves every group. An id
            // listed in two groups appears twice in this list.
            val targetQuestionIds = mutableListOf<String>()
            groups.forEach {
                targetQuestionIds.addAll(it.questionIds)
            }
            val questionsList = EGPastQuestion.client.getBatchQuestions(targetQuestionIds.toList())
            val analysis = mutableListOf<QuestionGroup>()
            groups.forEach { group ->
                val title = group.title ?: "Unknown"
                val questions = mutableListOf<Question>()
                // Questions keep the order of the batch result, not the order of
                // group.questionIds, and a question matching several groups is added to each of
                // them. Example: groups A=[q1,q2] and B=[q2] with a batch of [q2,q1] give
                // A=[q2,q1] and B=[q2].
                questionsList.forEach { question ->
                    if (group.questionIds.contains(question.questionId)) {
                        questions.add(question)
                    }
                }
                analysis.add(QuestionGroup(title, questions))
            }
            // AnalysisApplier runs on the Default dispatcher, whatever dispatcher run was called
            // on.
            withContext(Dispatchers.Default) {
                AnalysisApplier.apply(test, analysis)
            }

            viewModel.analysisGroups = analysis
            // Paper-wise tests also load the titles of their metadata hierarchy
            if (test.type == "paperWisePersonalized" || test.type == "paperWise") {
                viewModel.chapterGroups = ContentRepository.instance.getTitles(
                    test.metadata.country,
                    test.metadata.examGroup,
                    test.metadata.chapter,
                    null,
                    null,
                    test.metadata.topic,
                    "pq"
                ).toTypedArray()
            }
            // Success is set only after analysisGroups and, where it applies, chapterGroups are
            // assigned, so observers of state find both fields filled.
            viewModel.state.value = UiState.success(test)
        } catch (e: ServiceException) {
            viewModel.state.value = UiState.error(e)
        }
    }


}
