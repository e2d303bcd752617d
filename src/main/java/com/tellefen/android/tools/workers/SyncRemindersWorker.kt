/*
 * Reconciles locally stored reminders and their alarms with the server's list inside a WorkManager
 * job. Each pass fetches the remote list, deletes local reminders missing from it, then merges
 * each remote reminder by comparing update times. An auth error wipes every local reminder; any
 * other exception waits and reruns the whole pass.
 */
package com.tellefen.android.tools.workers

import android.app.AlarmManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tools.ReminderApiClient
import com.tellefen.android.tools.reminder.RemindingManager
import com.google.android.gms.security.ProviderInstaller
import errors.ErrorUtils
import kotlinx.coroutines.delay

class SyncRemindersWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    companion object {
        /**
         * With 2, the pass runs at most twice, at attempt 0 and attempt 1, before the job fails.
         */
        private const val RETRY_ATTEMPTS = 2
        /**
         * Milliseconds passed to delay; the wait also follows the last failed attempt, before
         * failure is returned.
         */
        private const val RETRY_DELAY = 6500L
    }

    override suspend fun doWork(): Result {
        val appContext = applicationContext
        // Called outside the try, so an exception here is not retried and leaves doWork directly.
        ProviderInstaller.installIfNeeded(appContext)

        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        var attempt = 0

        while (attempt < RETRY_ATTEMPTS) {
            try {
                val remoteReminders = ReminderApiClient.getReminders()
                val localReminders = RemindingManager.Database.db.reminderDao().getAllReminders()

                // Drop local reminders that are no longer on the server
                for (localReminder in localReminders) {
                    if (remoteReminders.none { it.id == localReminder.id }) {
                        // The alarm is cancelled before the row is deleted, so no alarm is left
                        // for a removed reminder.
                        RemindingManager.cancelAlarm(localReminder, alarmManager)
                        RemindingManager.Database.db.reminderDao().deleteReminders(localReminder)
                    }
                }

                // Newer side wins: take the server copy or send the local one back
                for (remoteReminder in remoteReminders) {
                    // Looked up after the deletions above, so only reminders still on the server
                    // are compared.
                    val localReminder = RemindingManager.Database.db.reminderDao().getReminderById(remoteReminder.id)
                    when {
                        localReminder == null -> {
                            RemindingManager.Database.db.reminderDao().insertReminders(remoteReminder)
                            RemindingManager.scheduleReminder(remoteReminder)
                        }
                        // Times are compared in epoch milliseconds; when they are equal, continue
                        // moves on to the next remote reminder.
                        remoteReminder.updatedAt.time == localReminder.updatedAt.time -> {
                            continue
                        }
                        remoteReminder.updatedAt.time > localReminder.updatedAt.time -> {
                            RemindingManager.Database.db.reminderDao().updateReminders(remoteReminder)
                            RemindingManager.scheduleReminder(remoteReminder)
                        }
                        else -> {
                            // The local copy is newer, for example local 2000 against remote 1000,
                            // so its id is queued for upload and the local row is left as it is.
                            ReminderApiClient.enqueueReminderSync(remoteReminder.id)
                        }
                    }
                }

                return Result.success()
            } catch (e: Exception) {
                // Only an auth ServiceException is handled: all local reminders and alarms are
                // removed, and success ends the job without a retry. Other exceptions fall through
                // to the delay.
                if (e is ServiceException && ErrorUtils.isAuthError(e)) {
                    for (localReminder in RemindingManager.Database.db.reminderDao().getAllReminders()) {
                        RemindingManager.cancelAlarm(localReminder, alarmManager)
                        RemindingManager.Database.db.reminderDao().deleteReminders(localReminder)
                    }
                    return Result.success()
                }
            }
            delay(RETRY_DELAY)
            attempt++
        }

        // Reached only after every attempt threw a non-auth exception.
        return Result.failure()
    }
}
