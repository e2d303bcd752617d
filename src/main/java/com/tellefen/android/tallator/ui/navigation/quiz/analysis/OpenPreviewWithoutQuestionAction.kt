/*
 * Builds a click handler that passes the selected tab's regrouped questions to the shared view
 * model and then navigates to the preview destination.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.runtime.MutableState
import com.tellefen.android.design.navigate
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.groupCorrectWrongNone
import com.tellefen.android.tallator.models.toGroupMap
import androidx.navigation.fragment.findNavController

/**
 * The questions are set before navigating, and the tab index is read at click time, so it must be
 * a valid index into the group list.
 */
fun OpenPreviewWithoutQuestionAction(
    fragment: QuizAnalysisFragment,
    groups: MutableState<List<QuestionGroup>>,
    selectedTab: MutableState<Int>
) = {
    fragment.viewModel.setQuestions(
        groupCorrectWrongNone(groups.value[selectedTab.value].questions).toGroupMap()
    )
    fragment.findNavController()
        .navigate("pyq/quiz/analysis/preview/{questionId}")
}
