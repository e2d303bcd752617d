/*
 * Row content for the reminder save button, reading Update Reminder when an existing reminder is
 * edited and Create Reminder when it is null.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import com.tellefen.android.tools.reminder.Reminder

class ReminderButtonContent(private val reminder: Reminder?) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            Text(text = (if (reminder != null) "Update" else "Create") + " Reminder")
            return
        }
        // Reached when Compose may skip, which keeps the previous label.
        composer.skipToGroupEnd()
    }
}
