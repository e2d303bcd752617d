/*
 * Builds a click handler that passes the selected tab's questions, regrouped into a map, to the
 * shared view model and then navigates to the preview route for the given question's id.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.runtime.MutableState
import com.tellefen.android.design.navigate
import quiz.question.Question
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.groupCorrectWrongNone
import com.tellefen.android.tallator.models.toGroupMap
import androidx.navigation.fragment.findNavController

/**
 * The group list and the tab index are read when the handler runs, not when it is built, so the
 * index must lie within the group list at that moment.
 */
fun OpenPreviewAction(
    fragment: QuizAnalysisFragment,
    question: Question,
    groups: MutableState<List<QuestionGroup>>,
    selectedTab: MutableState<Int>
) = {
    fragment.viewModel.setQuestions(
        groupCorrectWrongNone(groups.value[selectedTab.value].questions).toGroupMap()
    )
    fragment.findNavController()
        .navigate("pyq/quiz/analysis/preview/{questionId}".replace("{questionId}", question.questionId))
}
