/*
 * Sets the all-selected flag from two Compose states, so it is true only when the question-type
 * list has loaded and the selection has as many entries as that list.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState
import com.tellefen.android.core.models.QuestionType

class AllSelectedUpdateJob(
    private val selectedQTypesDelegate: MutableState<List<QuestionType>>,
    private val questionTypesDelegate: MutableState<List<QuestionType>?>,
    private val allSelectedDelegate: MutableState<Boolean>
) {
    fun run() {
        val questionTypes = questionTypesDelegate.value
        // Only sizes are compared and a null list gives false; for example, 3 selected of 3 types
        // gives true.
        allSelectedDelegate.value = questionTypes != null && selectedQTypesDelegate.value.size == questionTypes.size
    }
}
