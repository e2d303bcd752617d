/*
 * Wraps the dropdown trailing icon in a composable lambda that reads expanded.value during
 * composition, so the arrow follows the current state instead of the value at creation.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterialApi::class)
fun MultipleSubjectsFragment.expandedMenuContent(
    expanded: MutableState<Boolean>
): @Composable () -> Unit = {
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
}
