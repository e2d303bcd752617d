/*
 * Picks the section to show from the list held in state and the selected index.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.tellefen.android.tests.models.TestSection

class CurrentSectionSelector(
    private val sectionsState: State<List<TestSection>>,
    private val selectedSectionIdState: MutableIntState
) : () -> TestSection? {
    override fun invoke(): TestSection? {
        // An out-of-range index falls back to the first section, and an empty list gives null.
        return sectionsState.value.getOrNull(selectedSectionIdState.intValue)
            ?: sectionsState.value.firstOrNull()
    }
}
