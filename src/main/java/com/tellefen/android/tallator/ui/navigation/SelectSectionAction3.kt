/*
 * Click handler that selects a section by writing its fixed index into the shared int state.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableIntState

internal class SelectSectionAction3(private val index: Int, private val currentSection: MutableIntState) : () -> Unit {

    override fun invoke() {

        currentSection.intValue = index
    }
}
