/*
 * Loads one section's analysis: it computes its performance off the main thread, then groups its
 * questions with the answers, and writes each result into its own state.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.MutableState
import com.tellefen.android.tests.models.AnalysisSubject
import com.tellefen.android.tests.models.AnalysisUseCase
import com.tellefen.android.tests.models.PerformanceComputation
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.TestAnalysis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SectionPerformanceLoader(
    testAnalysis: TestAnalysis,
    index: Int,
    performance: MutableState<AnalysisSubject?>,
    previewGroup: MutableState<Map<String, List<Question>>>
) {
    // The index must lie within sections, or this lookup throws before any state changes.
    val section = testAnalysis.test.sections[index]
    val responses = testAnalysis.answers

    // PerformanceComputation runs on Dispatchers.Default, and performance is written first, so it
    // can be updated while previewGroup still holds older data.
    performance.value = withContext(
        Dispatchers.Default,
        PerformanceComputation(section, responses, null)
    )

    val questions = testAnalysis.test.sections[index].questions
    val questionResponses = testAnalysis.answers

    previewGroup.value = AnalysisUseCase.groupQuestions(questions, questionResponses)
}
