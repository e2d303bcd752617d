/*
 * Toggles one value in a shared hour list.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState

class ToggleHourAction(
    private val day: Int,
    private val hours: MutableState<List<Int>>
) : () -> Unit {
    override fun invoke() {
        // The last selected hour cannot be deselected.
        if (hours.value.size <= 1 && hours.value.contains(day)) return
        // A copy is edited and then assigned back, so the state sees a new value. Remove drops the
        // value, not an index, and additions are appended, so [8, 20] plus 5 gives [8, 20, 5].
        val list = hours.value.toMutableList().apply {
            if (contains(day)) remove(day) else add(day)
        }
        hours.value = list
    }
}
