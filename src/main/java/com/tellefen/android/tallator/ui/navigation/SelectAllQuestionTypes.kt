/*
 * Handles a select-all toggle for question types, then calls compute.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState
import com.tellefen.android.core.models.QuestionType

class SelectAllQuestionTypes(
    private val questionTypes: MutableState<List<QuestionType>?>,
    private val selectedQTypes: MutableState<List<QuestionType>>,
    private val compute: () -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // Checking copies every known type, or none if questionTypes is still null, and unchecking
        // clears the list; either way compute then runs.
        selectedQTypes.value = if (p1) questionTypes.value?.toList() ?: emptyList() else emptyList()
        compute()
    }
}
