/*
 * Function object that sets the shared configType state to 0 when invoked.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState

class SetConfigTypeToZero(private val configType: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        configType.value = 0
    }
}
