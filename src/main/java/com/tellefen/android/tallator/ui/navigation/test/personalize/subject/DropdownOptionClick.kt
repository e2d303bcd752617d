package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.runtime.MutableState

/** Click action for a dropdown option. */
internal fun DropdownOptionClick(
    viewModel: MultipleSubjectsFragment.ViewModel,
    index: Int,
    expanded: MutableState<Boolean>
): () -> Unit = {
    viewModel.optionSelection.select(index)
    expanded.value = false
}
