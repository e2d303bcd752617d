/*
 * Acts as a click handler that groups the loaded quiz's questions into correct, wrong and
 * unanswered, stores them on the fragment's view model, and then navigates to the preview
 * destination.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.navigation.fragment.findNavController
import com.tellefen.android.design.navigate
import com.tellefen.android.tallator.models.flattenGroupQuestions
import com.tellefen.android.tallator.models.groupCorrectWrongNone
import com.tellefen.android.tallator.models.toGroupMap

class PreviewNavigation(val fragment:QuizAnalysisFragment):Function0<Unit>{
    override fun invoke() {
        val viewModel = fragment.viewModel
        val quiz = fragment.viewModel.observableResultState.value.data
        val questions = quiz?.getQuestions()
        // Without loaded quiz data the view model receives an empty map, not null.
        val groupQuestions = if (questions != null) {
            groupCorrectWrongNone(flattenGroupQuestions(questions)).toGroupMap()
        } else {
            emptyMap()
        }
        // The questions are stored before navigating, so they are already set when the destination
        // opens.
        viewModel.setQuestions(groupQuestions)
        fragment.findNavController().navigate("pyq/quiz/analysis/preview/{questionId}")
    }
}
