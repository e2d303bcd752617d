package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** Text content for a dropdown option. */
internal fun DropdownOptionText(
    selectionOption: String
): @Composable RowScope.() -> Unit = {
    Text(selectionOption)
}
