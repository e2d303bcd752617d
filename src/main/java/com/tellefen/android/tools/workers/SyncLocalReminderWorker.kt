/*
 * Pushes one locally stored reminder, identified by the "id" input string, to the server through
 * ReminderApiClient. Each run tries at most twice and waits 6 seconds after every failure, then
 * asks WorkManager to retry. An unrecoverable ServiceException deletes the local reminder and ends
 * with failure, and a missing reminder counts as success.
 */
package com.tellefen.android.tools.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tools.ReminderApiClient
import com.tellefen.android.tools.reminder.RemindingManager
import com.google.android.gms.security.ProviderInstaller
import errors.ErrorUtils
import kotlinx.coroutines.delay

class SyncLocalReminderWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // runAttemptCount is 0 on the first run, so runs 0 through 20 do the work and the 22nd run
        // fails at once.
        if (runAttemptCount > 20) {
            return Result.failure()
        }
        ProviderInstaller.installIfNeeded(applicationContext)
        // Without an id the lookup uses an empty string. If the reminder no longer exists there is
        // nothing to sync, so the work succeeds.
        val id = inputData.getString("id") ?: ""
        val reminder = RemindingManager.Database.getDatabase().reminderDao().getReminderById(id)
            ?: return Result.success()
        
        var attempt = 0
        while (true) {
            try {
                ReminderApiClient.updateReminder(reminder)
                return Result.success()
            } catch (e: Exception) {
                // Only a ServiceException that ErrorUtils judges unrecoverable stops the work, and
                // any other exception is retried.
                val isUnrecoverable = when (e) {
                    is ServiceException -> ErrorUtils.isUnrecoverable(e)
                    else -> false
                }
                if (isUnrecoverable) {
                    // Remove the reminder from the local database
                    RemindingManager.Database.getDatabase().reminderDao().deleteReminders(reminder)
                    return Result.failure()
                }
                // Wait before the next attempt
                delay(6000)
                // The first failure waits 6 s and loops. The second waits another 6 s and hands
                // the work back with retry, so one run waits about 12 s at most.
                if (++attempt >= 2) {
                    return Result.retry()
                }
            }
        }
    }
}
