/*
 * Receives the date chosen in the picker dialog and stores it as day/month/year text in the
 * fragment's dateOfBirthState.
 */
package com.tellefen.android.auth.ui.navigation.profile

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.tellefen.android.core.extensions.NumberFormatter

internal class DateOfBirthSetListener(
    private val fragment: UserProfileUpdateDateOfBirthFragment
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so March arrives as 2 and is written as 3; the year is
        // written in full.
        val dob = "${NumberFormatter.twoDigits(dayOfMonth)}/${NumberFormatter.twoDigits(month + 1)}/$year"
        fragment.dateOfBirthState.value = dob
    }
}
