/*
 * Exposes toUiModel as a function value that maps one Reminder to its UI model.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import com.tellefen.android.tools.reminder.Reminder

internal object ReminderMapper : (Reminder) -> Any? {
    override fun invoke(reminder: Reminder): Any? {
        return reminder.toUiModel()
    }
}
