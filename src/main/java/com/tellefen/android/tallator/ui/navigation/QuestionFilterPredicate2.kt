/*
 * Question filter that keeps a question only when its paper and its question type are both in the
 * current selections.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.u1_2
import com.tellefen.android.core.models.QuestionType
import com.tellefen.android.tallator.models.Question

internal class QuestionFilterPredicate2(
    private val selectedPapersDelegate: u1_2<List<String>>,
    private val selectedQTypesDelegate: u1_2<List<QuestionType>>
) : Function1<Question, Boolean> {
    override fun invoke(question: Question): Boolean {
        // Both delegate values are read on each call, so a changed selection takes effect at once.
        // An empty list for either selection rejects every question.
        return question.paper in selectedPapersDelegate.value &&
            question.questionType in selectedQTypesDelegate.value
    }
}
