/*
 * Callback that closes a dropdown by writing false into the shared expanded state.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.MutableState

class CollapseDropdownAction(
        private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
