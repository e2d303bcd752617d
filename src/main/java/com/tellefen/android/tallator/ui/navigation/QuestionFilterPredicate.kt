/*
 * Accepts a question only when its paperId and its questionType are both in the currently selected
 * lists. An empty list on either side rejects every question.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.u1_2

import com.tellefen.android.core.models.QuestionType
import com.tellefen.android.tallator.models.Question

class QuestionFilterPredicate(
    private val selectedPapersDelegate: u1_2<List<String>>,
    private val selectedQTypesDelegate: u1_2<List<QuestionType>>
) : (Question) -> Boolean {

    override fun invoke(q: Question): Boolean = selectedPapersDelegate.value
        .contains(q.paperId) && selectedQTypesDelegate.value.contains(q.questionType)
}
