/*
 * Toggles one week day in a list state, adding it if absent and removing it if present, unless it
 * is the only day left.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState

class ToggleWeekDayAction(
    private val day: Int,
    private val weekDaysState: MutableState<List<Int>>,
) : () -> Unit {
    override fun invoke() {
        // The last selected day can't be deselected
        if (weekDaysState.value.size > 1 || !weekDaysState.value.contains(day)) {
            val newList = weekDaysState.value.toMutableList()
            if (weekDaysState.value.contains(day)) {
                newList.remove(day)
            } else {
                newList.add(day)
            }
            // Assigning a new list is what updates the state.
            weekDaysState.value = newList
        }
    }
}
