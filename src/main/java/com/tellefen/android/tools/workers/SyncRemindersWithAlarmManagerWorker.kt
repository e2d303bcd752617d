/*
 * Makes sure every active reminder in the local database has an alarm registered with
 * AlarmManager. For each reminder it rebuilds the broadcast intent and probes for an existing
 * PendingIntent. Only reminders with none are passed to RemindingManager.scheduleReminder. With no
 * active reminders it returns success without touching AlarmManager.
 */
package com.tellefen.android.tools.workers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.ApiClient
import com.tellefen.android.tools.reminder.BroadcastReceiver
import com.tellefen.android.tools.reminder.Reminder
import com.tellefen.android.tools.reminder.RemindingManager

class SyncRemindersWithAlarmManagerWorker (context: Context, params : WorkerParameters) : CoroutineWorker(context,params){
    override suspend fun doWork(): Result {
        val reminders = RemindingManager.Database.getDatabase()
            .reminderDao()
            .getRemindersByStatus(Reminder.ReminderStatus.ACTIVE)

        if(reminders.isEmpty()){
            return Result.success()
        }
        val alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        reminders.forEach { reminder ->
            val intent = Intent(ApiClient.context, BroadcastReceiver::class.java)
            intent.action = "com.tellefen.android.tools.ALARM"
            intent.putExtra("id",reminder.id)
            // FLAG_NO_CREATE makes getBroadcast return null instead of creating a PendingIntent,
            // so the call works as a lookup. A match needs the same request code, taken from
            // reminder.id.hashCode(), and an intent equal in action and target class. Extras such
            // as "id" are not part of that comparison.
            val hasAlarm = PendingIntent.getBroadcast(
                ApiClient.context,
                reminder.id.hashCode(),
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // FLAG_IMMUTABLE exists only from API 23, so older versions pass
                    // FLAG_NO_CREATE alone.
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
                } else {
                    PendingIntent.FLAG_NO_CREATE
                }
            ) != null

            // A reminder that already has a pending alarm is left untouched, and only missing
            // alarms are scheduled.
            if(!hasAlarm){
                RemindingManager.scheduleReminder(reminder, alarmManager)
            }
        }
        return Result.success()
    }

}
