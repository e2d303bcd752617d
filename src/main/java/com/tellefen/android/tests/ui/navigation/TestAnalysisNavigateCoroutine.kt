/*
 * Works out which questions the analysis preview should show, then moves to that screen. The work
 * runs on a background dispatcher and the result is written into the analysis view model before
 * navigation. This order means the preview reads an already updated question map.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import com.tellefen.android.tests.models.AnalysisUseCase
import com.tellefen.android.core.extensions.configure

/**
 * Collects the questions whose answer state passes [Question.isUnattempted] on [Dispatchers.Default],
 * groups them and, if the scope is still active, opens the analysis preview.
 */
internal suspend fun CoroutineScope.testAnalysisNavigate(
    analysisViewModel: TestAnalysisViewModel,
    navController: NavController,
    test: TestAnalysis,
) {
    // A question with no recorded answer is tested as AnswerState(null), so it goes through the
    // same unattempted check. Groups left empty after grouping are dropped, and if every group is
    // empty the map is empty but navigation still happens.
    val answerMap = withContext(Dispatchers.Default) {
        test.test.sections
            .flatMap { section -> section.questions }
            .filter { question ->
                Question.isUnattempted(
                    test.answers[question.id] ?: Question.AnswerState(null),
                )
            }
            .let { AnalysisUseCase.groupQuestions(it, test.answers) }
            .filterValues { questions -> questions.isNotEmpty() }
    }
    // If the scope was cancelled while the filtering ran, the view model keeps its old questions
    // and no navigation occurs.
    if (isActive) {
        analysisViewModel.updateQuestions(answerMap)
        navController.navigate("test-analysis/preview", navOptions { configure() })
    }
}
