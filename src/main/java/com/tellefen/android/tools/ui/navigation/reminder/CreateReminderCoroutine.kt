/*
 * Sends a reminder with ACTIVE status to the API client, as an update or a create depending on
 * isUpdate. It then shows the outcome in a toast and calls onCreated only on success.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import android.widget.Toast
import app.AppContext
import com.tellefen.android.tools.ReminderApiClient
import com.tellefen.android.tools.reminder.Reminder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.createReminderCoroutine(
    onCreated: () -> Unit,
    isUpdate: Boolean,
    reminder: Reminder
) {
    // runCatching turns a thrown error into a failed Result, so its message can be shown instead
    // of the error escaping the coroutine.
    val result = runCatching {
        // The status is forced to ACTIVE on the copy that is sent, for both create and update.
        val reminderToSave = reminder.copy(status = Reminder.ReminderStatus.ACTIVE)
        if (isUpdate) ReminderApiClient.updateReminder(reminderToSave) else
            ReminderApiClient.createReminder(reminderToSave)
    }
    // If the scope was cancelled while the call ran, no toast is shown and onCreated is not
    // called.
    if (isActive) {
        Toast.makeText(
            AppContext.get(),
            result.exceptionOrNull()?.message ?: "Successful",
            Toast.LENGTH_SHORT
        ).show()
        if (result.isSuccess) {
            onCreated.invoke()
        }
    }
}
