/*
 * Click action that sets the given expanded state to true; nothing here ever sets it back to
 * false.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState as u1_2

internal class SetExpandedTrueAction(private val isExpandedDelegate: u1_2<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        isExpandedDelegate.value = true
    }
}
