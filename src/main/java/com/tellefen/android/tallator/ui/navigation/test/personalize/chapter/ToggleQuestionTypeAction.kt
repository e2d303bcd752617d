/*
 * Toggles one question type in the view model's selection: it copies the current set, adds or
 * removes the type, then assigns the copy to the selection state as a new value.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import com.tellefen.android.tallator.models.PersonalizedQuestionType

class ToggleQuestionTypeAction(
    private val fragment: QuestionTypesFragment,
    private val questionType: PersonalizedQuestionType,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val selected = fragment.viewModel.selectedQuestionTypes.toMutableSet()
        if (fragment.viewModel.selectedQuestionTypes.contains(questionType)) {
            selected.remove(questionType)
        } else {
            selected.add(questionType)
        }
        viewModel.selectedQuestionTypesState.value = selected
    }
}
