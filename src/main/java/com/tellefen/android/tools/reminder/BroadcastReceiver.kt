/*
 * Handles two broadcasts for reminders. On boot it reloads every ACTIVE reminder and schedules
 * each one again with force. On the reminder alarm action it loads the reminder named by the "id"
 * extra. If that reminder is active, it makes sure the channel exists, posts a notification and
 * schedules the next occurrence. All of this work runs in a coroutine, and any exception is
 * logged.
 */
package com.tellefen.android.tools.reminder

import android.app.AlarmManager
import android.content.Context
import android.content.Intent

import app.ApiClient

import com.tellefen.android.core.notification.EGMessagingService

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Date

class BroadcastReceiver : android.content.BroadcastReceiver() {
    /**
     * Each receiver instance gets its own scope. No dispatcher is given, so launch runs on
     * Dispatchers.Default. SupervisorJob keeps one failed launch from cancelling the scope.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    override fun onReceive(context: Context, intent: Intent) {
        // The pending result keeps the broadcast alive while the coroutine works. The finally
        // block finishes it on every path, including after an exception.
        val pendingResult = goAsync()

        scope.launch {
            try {
                if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val reminders = RemindingManager.Database.getDatabase().reminderDao().getRemindersByStatus(
                        Reminder.ReminderStatus.ACTIVE
                    )

                    reminders.forEach {
                        // Force cancels any matching alarm before a new one is set, so each
                        // reminder ends up with one alarm.
                        RemindingManager.scheduleReminder(it, alarmManager, true)
                    }

                }else if(intent.action == "com.tellefen.android.tools.ALARM") {
                    val id = intent.getStringExtra("id") ?: ""
                    val reminder = RemindingManager.Database.getDatabase().reminderDao().getReminderById(
                        id
                    )

                    // A reminder that is missing (null) or inactive gives false here, so nothing
                    // is shown or rescheduled.
                    if(reminder?.isActive() == true) {
                        val notificationManager = NotificationManagerCompat.from(context)

                        // ensuring notification channel is always there
                        listOf(
                            NotificationChannelCompat.Builder(
                                "tools-reminders", NotificationManagerCompat.IMPORTANCE_DEFAULT
                            ).setName("Reminders").build()
                        ).forEach { channel ->
                            notificationManager.createNotificationChannel(channel)
                        }

                        EGMessagingService.Message.showNotification(EGMessagingService.Message(
                            id = reminder.id,
                            title = reminder.title,
                            body = reminder.text,
                            serviceId = "tools-reminders",
                            channelId = "tools-reminders"
                        ), context)

                        // The next occurrence is computed from the later of the stored occurrence
                        // and now. For example, a stored 09:00 that is delivered at 09:00:02 uses
                        // 09:00:02.
                        RemindingManager.scheduleReminder(reminder, after = maxOf(reminder.nextOccurrence, Date()))
                    }

                }

            } catch (e: Exception) {
                // Errors from the database or from posting the notification are logged, not
                // rethrown.
                ApiClient.errorLogger.log(e)
            } finally {
                pendingResult.finish()
            }
        }
    }
}
