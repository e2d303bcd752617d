/*
 * Sets the shared expanded flag to false, which undoes SetExpandedTrueAction and makes
 * DropdownMenuContentLambda stop composing its card.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState as u1_2

class CollapseExpandedStateLambda(
    private val isExpandedDelegate: u1_2<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        this.isExpandedDelegate.value = false
    }
}
