/*
 * Click handler that closes a dropdown by writing false into the visibility state it shares with
 * the UI.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState

internal class HideDropDownAction(
    private val showDropDown: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {

        showDropDown.value = false
    }
}
