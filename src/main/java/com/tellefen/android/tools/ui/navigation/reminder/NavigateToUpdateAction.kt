/*
 * Opens the update screen for one reminder by filling its id into the route template, so id "abc"
 * yields "tools/reminder/update/abc", and navigates with UpdateReminderNavOptions.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.tellefen.android.tools.reminder.Reminder

class NavigateToUpdateAction(
    private val fragment: RemindersFragment,
    private val reminder: Reminder
) : () -> Unit {
    override fun invoke() {
        fragment
            .findNavController()
            .navigate(
                "tools/reminder/update/{id}"
                    .replace("{id}", reminder.id),
                navOptions(UpdateReminderNavOptions)
            )
    }
}
