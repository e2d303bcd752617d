/*
 * Callback that opens a dropdown by setting its shared visibility state to true.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState

internal class ShowDropDownAction(
    private val showDropDown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDropDown.value = true
    }
}
