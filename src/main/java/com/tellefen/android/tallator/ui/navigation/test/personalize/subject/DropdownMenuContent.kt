package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Dropdown menu content. */
internal fun DropdownMenuContent(
    options: List<String>,
    viewModel: MultipleSubjectsFragment.ViewModel,
    expanded: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    options.forEachIndexed { index, selectionOption ->
        DropdownMenuItem(
            onClick = DropdownOptionClick(viewModel = viewModel, index = index, expanded = expanded),
            content = DropdownOptionText(selectionOption = selectionOption)
        )
    }
}
