/*
 * On invoke, passes its fixed section index to currentSectionDelegate.j.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.s1_2

class SelectSectionAction(
    private val index: Int,
    private val currentSectionDelegate: s1_2
) : () -> Unit {

    override fun invoke() {
        currentSectionDelegate.j(index)
    }
}
