/*
 * Decides whether a question passes the current paper and question-type selection.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState
import com.tellefen.android.core.models.QuestionType
import com.tellefen.android.tallator.models.Question

class SelectedFilterPredicate(
    private val selectedPapersState: MutableState<List<String>>,
    private val selectedQuestionTypesState: MutableState<List<QuestionType>>
) : (Question) -> Boolean {
    override fun invoke(question: Question): Boolean {
        // Both lists must contain the question's value, and both are read at call time, so an
        // empty selection in either one rejects every question.
        return selectedPapersState.value.contains(question.paper) &&
            selectedQuestionTypesState.value.contains(question.questionType)
    }
}
