/*
 * Sets the shared MutableState flag to true. CloseDropDownAction resets the same flag to false.
 */
package com.tellefen.android.tools.ui

import androidx.compose.runtime.MutableState

internal class OpenDropDownAction(
    private val dropDownEnabled: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dropDownEnabled.value = true
    }
}
