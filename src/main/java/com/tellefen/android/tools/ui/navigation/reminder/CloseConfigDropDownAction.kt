/*
 * Function object that sets the shared configDropDown flag to false when invoked.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState

class CloseConfigDropDownAction(private val configDropDown: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        configDropDown.value = false
    }
}
