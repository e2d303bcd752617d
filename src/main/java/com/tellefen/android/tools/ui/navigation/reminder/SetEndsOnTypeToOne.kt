/*
 * Function object that sets the shared endsOnType state to 1 when invoked.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState

class SetEndsOnTypeToOne(private val endsOnType: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        endsOnType.value = 1
    }
}
