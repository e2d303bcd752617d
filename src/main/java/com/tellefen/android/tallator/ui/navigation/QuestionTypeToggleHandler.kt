/*
 * Callback that adds or removes one question type in the selected list based on the given Boolean,
 * then calls compute so state derived from the selection can follow.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState
import com.tellefen.android.core.models.QuestionType
import kotlin.jvm.internal.Lambda

class QuestionTypeToggleHandler(
    private val compute: Function0<Unit>,
    private val selectedQTypesDelegate: MutableState<List<QuestionType>>,
    private val type: QuestionType
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override operator fun invoke(it: Boolean) {
        // Going through a set drops duplicates; adding a type already present or removing an
        // absent one leaves the contents unchanged, and a newly added type goes to the end.
        val set = selectedQTypesDelegate.value.toMutableSet()
        if (it) set.add(type) else set.remove(type)
        // A new list is assigned rather than mutated, so the state change is in place before
        // compute runs.
        selectedQTypesDelegate.value = set.toList()
        compute()
    }
}
