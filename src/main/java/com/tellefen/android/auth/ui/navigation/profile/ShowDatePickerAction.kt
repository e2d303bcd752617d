/*
 * Opens a DatePickerDialog set to the user's saved date of birth, or to today if none is saved.
 * The picked date goes to DateOfBirthSetListener.
 */
package com.tellefen.android.auth.ui.navigation.profile

import android.app.DatePickerDialog
import androidx.compose.runtime.State
import java.util.Calendar
import user.UserProfile

internal class ShowDatePickerAction(
    private val fragment: UserProfileUpdateDateOfBirthFragment,
    userState: State<UserProfile?>
) : () -> Unit {
    private val userState: State<UserProfile?> = userState

    override fun invoke() {
        val calendar = Calendar.getInstance()
        // Calendar.getInstance() holds the current time, so without a saved date the picker opens
        // on today.
        if (userState.value?.dateOfBirth != null) {
            calendar.setTime(userState.value?.dateOfBirth!!)
        }
        val context = fragment.requireContext()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, the same as DatePickerDialog expects, so it is passed on
        // unchanged.
        val month = calendar.get(Calendar.MONTH)
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        DatePickerDialog(context, DateOfBirthSetListener(fragment), year, month, dayOfMonth).show()
    }
}
