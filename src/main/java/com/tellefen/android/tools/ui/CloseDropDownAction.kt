/*
 * Sets the shared MutableState flag to false. OpenDropDownAction sets the same flag to true, so
 * the two act as a pair.
 */
package com.tellefen.android.tools.ui

import androidx.compose.runtime.MutableState

internal class CloseDropDownAction(
    private val dropDownEnabled: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dropDownEnabled.value = false
    }
}
