/*
 * Opens a clock-style 12-hour Material time picker that starts from the current time state. It
 * registers u_2, built from the picker, 6 and the time state, as the positive-button listener. It
 * registers a DismissStateListener in mode 0, which sets the dialog flag back to false on any
 * dismissal. Then it shows the picker through the fragment's child fragment manager under the tag
 * "time_picker".
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import com.cashfree.pg.ui.hidden.checkout.subview.payment.u_2
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

class OpenTimePickerAction(`this_createOrUpdateWidget`: Fragment, `$time`: MutableState<String>, `$isDialog`: MutableState<Boolean>) : () -> Unit {
    private val thisCreateOrUpdateWidget = `this_createOrUpdateWidget`
    private val time = `$time`
    private val isDialog = `$isDialog`

    /**
     * time.value must hold a number on each side of a colon, e.g. "09:05" gives hour 9 and minute
     * 5; a missing colon throws IndexOutOfBoundsException and non-digits throw
     * NumberFormatException.
     */
    override fun invoke() {
        // Picker starts at the current "HH:mm" value of the time state
        val picker = MaterialTimePicker.Builder()
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .setHour(time.value.split(":")[0].toInt())
            .setMinute(time.value.split(":")[1].toInt())
            .setTimeFormat(TimeFormat.CLOCK_12H)
            .build()

        picker.addOnPositiveButtonClickListener(
            u_2(picker, 6, time)
        )

        // Close dialog state on dismiss
        picker.addOnDismissListener(
            DismissStateListener(0, isDialog)
        )

        // Show the picker
        picker.show(thisCreateOrUpdateWidget.childFragmentManager, "time_picker")
    }
}
