/*
 * When invoked, opens a Material date picker limited to today and later days, and writes the
 * confirmed day into endsOnDate. The dialog is shown through the fragment's child fragment
 * manager, and its dismiss listener receives showDatePicker together with the value 1.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Date

class ShowEndsOnDatePicker(
    private val fragment: Fragment,
    private val endsOnDate: MutableState<Date>,
    private val showDatePicker: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Today's date at midnight UTC, the same time basis the picker uses for its selections.
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        // Only today or a later day can be picked
        val constraints = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.from(today))
            .build()
        val picker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraints)
            .build()
        // The selection is UTC milliseconds for the chosen day's start and is wrapped directly in
        // a Date.
        picker.addOnPositiveButtonClickListener { selection ->
            endsOnDate.value = Date(selection)
        }
        // Dismiss listeners also fire after a positive click, so this runs whether the user
        // confirms or cancels.
        picker.addOnDismissListener(DismissStateListener(1, showDatePicker))
        picker.show(fragment.childFragmentManager, "dt_dialog")
    }
}
