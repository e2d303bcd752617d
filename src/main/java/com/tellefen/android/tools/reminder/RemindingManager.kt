/*
 * Keeps reminders in a Room database and keeps one alarm-clock alarm per reminder in step with the
 * stored rows. Create and update write the row first and then schedule with force. Scheduling asks
 * the reminder for its next trigger after a given time. If there is one, it arms an alarm whose
 * broadcast carries the reminder id and stores that trigger as nextOccurrence. If there is none,
 * an active reminder is marked COMPLETED and queued for sync. Alarms are matched by action,
 * receiver class and the request code reminder.id.hashCode(). Extras are not part of that match,
 * so cancelAlarm finds the alarm that scheduling created.
 */
package com.tellefen.android.tools.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import androidx.room.Update

import app.ApiClient

import com.tellefen.android.tools.ReminderApiClient

import com.google.gson.reflect.TypeToken

import converters.DateConverter

import androidx.core.app.AlarmManagerCompat

import kotlinx.coroutines.flow.Flow

import java.util.Date

object RemindingManager {
    /**
     * The insert ignores conflicts, so an existing id keeps its old row. Scheduling still uses the
     * object passed in.
     */
    suspend fun createReminder(reminder: Reminder) {
        Database.getDatabase().reminderDao()
            .insertReminders(reminder)

        scheduleReminder(reminder, force = true)
    }

    suspend fun updateReminder(reminder: Reminder) {
        Database.getDatabase().reminderDao()
            .updateReminders(reminder)

        scheduleReminder(reminder, force = true)
    }

    /**
     * The alarmManager argument is optional; when it is null, the alarm service is looked up from
     * the app context. The after argument is the time from which the next trigger is computed.
     */
    suspend fun scheduleReminder(
        reminder: Reminder,
        alarmManager: AlarmManager? = null,
        force: Boolean = false,
        after: Date = Date()
    ) {
        val nextTrigger = reminder.nextTrigger(after)
        // Without force, an existing alarm is not cancelled here. It is replaced instead, because
        // FLAG_CANCEL_CURRENT discards the previous matching PendingIntent.
        if (nextTrigger == null || force) cancelAlarm(reminder)
        // This let block evaluates to Unit, so the run branch below runs only when nextTrigger is
        // null.
        nextTrigger?.let { nextTrigger->
            val alarmManager = alarmManager ?: ApiClient.appContext()
                .getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                ?: return

            val intent = Intent(ApiClient.appContext(), BroadcastReceiver::class.java).apply {
                action = "com.tellefen.android.tools.ALARM"
                putExtra("id", reminder.id)
            }

            val alarmIntent = PendingIntent.getBroadcast(
                ApiClient.appContext(),
                reminder.id.hashCode(),
                intent,
                if (Build.VERSION.SDK_INT >= 23) {
                    // FLAG_IMMUTABLE exists only from API 23, so older devices get
                    // FLAG_CANCEL_CURRENT alone.
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }
            )

            // alarm clock at the next trigger time, firing the reminder broadcast
            AlarmManagerCompat.setAlarmClock(alarmManager, nextTrigger.time, alarmIntent, alarmIntent)

            // The row is written only when the computed trigger differs from the stored nextOccurrence.
            if(reminder.nextOccurrence.time != nextTrigger.time) {
                Database.getDatabase().reminderDao()
                    .updateReminders(reminder.copy(nextOccurrence = nextTrigger))
            }
        }?: run {
            // Reminders that are already inactive are left untouched, so they are not completed or
            // synced a second time.
            if(!reminder.isActive()) return

            Database.getDatabase().reminderDao()
                .updateReminders(reminder.copy(
                    status = Reminder.ReminderStatus.COMPLETED,
                    lastUpdateAt = Date()
                ))

            // The sync is queued only after the COMPLETED row, with its fresh lastUpdateAt, has
            // been written.
            ReminderApiClient.enqueueReminderSync(reminder.id)
        }
    }

    /**
     * Returns true only when a matching alarm existed and was cancelled. Returns false when the
     * alarm service is unavailable or nothing is scheduled.
     */
    fun cancelAlarm(
        reminder: Reminder,
        alarmManager: AlarmManager? = null
    ): Boolean {
        val alarmManager = alarmManager ?: ApiClient.appContext()
            .getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                ?: return false

        val intent = Intent(ApiClient.appContext(), BroadcastReceiver::class.java).apply {
            action = "com.tellefen.android.tools.ALARM"
            putExtra("id", reminder.id)
        }

        // only looks up an existing pending intent, null when none is scheduled
        val broadcast = PendingIntent.getBroadcast(
            ApiClient.appContext(),
            reminder.id.hashCode(),
            intent,
            if (Build.VERSION.SDK_INT >= 23) {
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_NO_CREATE
            }
        )

        return if (broadcast != null) {
            alarmManager.cancel(broadcast)
            true
        } else {
            false
        }
    }

    /**
     * Status is stored as its integer code and Repeat as a JSON string, both through the nested
     * Converters.
     */
    @androidx.room.Database(entities = [Reminder::class], version = 1)
    @TypeConverters(Database.Converters::class, DateConverter::class)
    abstract class Database: RoomDatabase() {
        abstract fun reminderDao(): ReminderDao

        @Dao
        interface ReminderDao {
            /**
             * Room re-emits this Flow whenever the reminders table changes. Rows are ordered by
             * nextOccurrence.
             */
            @Query("SELECT * FROM reminders ORDER BY nextOccurrence")
            fun observeReminders(): Flow<List<Reminder>>

            @Query("SELECT * FROM reminders WHERE id = :id LIMIT 1")
            fun observeReminderById(id: String): Flow<Reminder?>

            @Query("SELECT * FROM reminders WHERE id = :id LIMIT 1")
            suspend fun getReminderById(id: String?): Reminder?

            @Query("SELECT * from reminders")
            suspend fun getAllReminders(): List<Reminder>

            @Query("SELECT * FROM reminders WHERE status = :status ORDER BY nextOccurrence")
            suspend fun getRemindersByStatus(status: Reminder.ReminderStatus): List<Reminder>

            /**
             * When a conflict occurs, the conflicting item is skipped silently instead of failing
             * the call.
             */
            @Insert(onConflict = OnConflictStrategy.IGNORE)
            suspend fun insertReminders(vararg items: Reminder)

            /**
             * Rows are matched by primary key. Items with no matching row are not inserted.
             */
            @Update
            suspend fun updateReminders(vararg items: Reminder)

            @Query("DELETE FROM reminders")
            suspend fun clearReminders()

            @Delete
            suspend fun deleteReminders(vararg items: Reminder)
        }

        object Converters {

            @JvmStatic
            @TypeConverter
            fun fromStatus(status: Int): Reminder.ReminderStatus =
                when (status) {
                    Reminder.ReminderStatus.ACTIVE.code -> Reminder.ReminderStatus.ACTIVE
                    Reminder.ReminderStatus.COMPLETED.code -> Reminder.ReminderStatus.COMPLETED
                    else -> Reminder.ReminderStatus.ACTIVE
                }

            @JvmStatic
            @TypeConverter
            fun fromJson(value: String?): Reminder.Repeat? {
                value?.let {
                    return ApiClient.gson.fromJson(
                        it, object : TypeToken<Reminder.Repeat>() {}.type
                    )
                }
                return null
            }

            @JvmStatic
            @TypeConverter
            fun fromStatus(status: Reminder.ReminderStatus): Int = status.code

            @JvmStatic
            @TypeConverter
            fun toJson(repeat: Reminder.Repeat?): String? = repeat?.let { ApiClient.gson.toJson(it) }

        }

        companion object DatabaseProvider {
            @Volatile
            private var instance: Database? = null

            /** The same database, as the workers name it. */
            val db: Database get() = getDatabase()

            @JvmStatic
            fun getDatabase(): Database {
                // The first check reads the volatile field without the lock. The second check,
                // inside synchronized, keeps two threads from each building a database.
                return instance ?: synchronized(this) {
                    instance ?: Room.databaseBuilder(
                        ApiClient.appContext(),
                        Database::class.java,
                        "tools-db"
                    ).build().also { instance = it }
                }
            }

        }
    }
}
