/*
 * Toggles one question type in the selection. It copies the current set, removes the type if
 * present or adds it, then publishes the new set through the LiveData instead of changing the old
 * set in place.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import com.tellefen.android.tallator.models.PersonalizedQuestionType
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel

class ToggleSubjectAction(
    private val viewModel: ChapterViewModel,
    private val questionType: PersonalizedQuestionType
) : () -> Unit {

    override fun invoke() {
        val updated = viewModel.selectedQuestionTypes().toMutableSet()
        if (questionType in viewModel.selectedQuestionTypes()) {
            updated.remove(questionType)
        } else {
            updated.add(questionType)
        }
        viewModel.questionTypesLiveData.value = updated
    }
}
