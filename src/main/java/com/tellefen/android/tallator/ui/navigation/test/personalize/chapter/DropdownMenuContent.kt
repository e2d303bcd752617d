/*
 * Composable menu body that lists each option string as a dropdown item; choosing one records its
 * index in the shared selected-index state and closes the menu.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class DropdownMenuContent(
        private val selectedIndex: MutableIntState,
        private val expanded: MutableState<Boolean>,
        private val options: List<String>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        options.forEachIndexed { index, option ->
            DropdownMenuItem({
                // The stored value is the position in options, e.g. picking the third string sets
                // 2.
                selectedIndex.intValue = index
                expanded.value = false
            }) {
                Text(option)
            }
        }
    }
}
