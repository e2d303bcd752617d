/*
 * Callback that writes its fixed section index into the shared selected-section state, so anything
 * reading that state recomposes.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableIntState

internal class SectionSelectAction(
    private val index: Int,
    private val currentSection: MutableIntState
) : () -> Unit {
    override fun invoke() {
        currentSection.intValue = index
    }
}
