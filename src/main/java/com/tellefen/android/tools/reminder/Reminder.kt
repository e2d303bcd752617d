package com.tellefen.android.tools.reminder

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.tellefen.android.tools.ReminderApiClient
import java.util.Calendar
import java.util.Date
import java.util.UUID

/**
 * A reminder as stored in the `reminders` table and sent to the server. [nextOccurrence] is the
 * stored time of the next alarm; [repeat] says how later occurrences follow it.
 */
@Entity(tableName = "reminders")
data class Reminder(
    @PrimaryKey val id: String,
    val title: String,
    val text: String,
    val repeat: Repeat,
    val status: ReminderStatus,
    val nextOccurrence: Date,
    val lastUpdateAt: Date,
    val createdAt: Date,
) {
    enum class ReminderStatus(val code: Int) {
        ACTIVE(0),
        COMPLETED(1),
    }

    /**
     * Only one of [hourly], [daily] and [weekly] is set; [startDate] anchors the "every N" count
     * and [endsOn] is the last allowed time.
     */
    data class Repeat(
        val hourly: Hourly? = null,
        val daily: Daily? = null,
        val weekly: Weekly? = null,
        val startDate: Date = Date(),
        val endsOn: Date? = null,
    ) {
        /**
         * The first occurrence strictly after [date]: an hourly config's next listed hour (on the
         * hour); a daily or weekly config's next listed week day at its time, on every Nth day or
         * week counted from [startDate]. Null when no config is set or it allows no hour or day.
         */
        fun nextAfter(date: Date): Date? {
            val calendar = Calendar.getInstance().apply { time = date }
            if (hourly != null) {
                calendar.set(Calendar.MINUTE, 0); calendar.set(Calendar.SECOND, 0); calendar.set(Calendar.MILLISECOND, 0)
                repeat(24) {
                    calendar.add(Calendar.HOUR_OF_DAY, 1)
                    if (calendar.get(Calendar.HOUR_OF_DAY) in hourly.hours) return calendar.time
                }
                return null
            }
            val every = (daily?.every ?: weekly?.every ?: return null).coerceAtLeast(1)
            val days = daily?.days ?: weekly!!.days
            if (days.none { it in 1..7 }) return null
            val time = (daily?.time ?: weekly!!.time).split(":")
            // Day 0 is the start's day, at the config's time; weeks start on the calendar's first day.
            calendar.time = startDate
            calendar.set(Calendar.HOUR_OF_DAY, time.getOrNull(0)?.toIntOrNull() ?: 0)
            calendar.set(Calendar.MINUTE, time.getOrNull(1)?.toIntOrNull() ?: 0)
            calendar.set(Calendar.SECOND, 0); calendar.set(Calendar.MILLISECOND, 0)
            val weekOffset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
            if (daily != null && every % 7 == 0 && calendar.get(Calendar.DAY_OF_WEEK) !in days) return null
            var day = 0
            while (true) {
                val step = if (daily != null) day else (day + weekOffset) / 7
                if (calendar.time.after(date) && step % every == 0 && calendar.get(Calendar.DAY_OF_WEEK) in days) {
                    return calendar.time
                }
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                day++
            }
        }
    }

    /** Repeats at each hour of the day listed in [hours] (0..23). */
    data class Hourly(val hours: List<Int> = (0..23).toList())

    /** Repeats every [every] days at [time] ("H:MM"), on the week [days] listed (1..7). */
    data class Daily(val every: Int, val time: String, val days: List<Int>)

    /** Repeats on the week [days] (Calendar.DAY_OF_WEEK, 1..7) of every [every]th week, at [time]. */
    data class Weekly(val every: Int, val time: String, val days: List<Int>)

    fun isActive(): Boolean = status == ReminderStatus.ACTIVE

    /** Other spellings of the same fields. */
    val repeatConfig: Repeat get() = repeat
    val startDate: Date get() = nextOccurrence
    val updatedAt: Date get() = lastUpdateAt

    /**
     * When the alarm should go off next after [after]: the stored occurrence while it is still
     * ahead, else the first occurrence of the repeat after it. Null when there is none, or it
     * falls after [Repeat.endsOn].
     */
    fun nextTrigger(after: Date = Date()): Date? {
        val next = if (nextOccurrence.after(after)) nextOccurrence else repeat.nextAfter(after) ?: return null
        return next.takeIf { repeat.endsOn?.before(it) != true }
    }

    companion object {
        /** The first occurrence at or after [start]; [start] itself when the config gives none. */
        fun firstOccurrence(start: Date, repeatConfig: Repeat): Date =
            repeatConfig.nextAfter(Date(start.time - 1)) ?: start

        /**
         * Sends a new [reminder] (null) or its update to the server, which stores it here and arms
         * its alarm. Ending after [maxOccurrence] occurrences is kept as the date of the last one.
         */
        suspend fun save(reminder: Reminder?, title: String, text: String, repeatConfig: Repeat, firstOccurrence: Date, maxOccurrence: Int) {
            var endsOn = repeatConfig.endsOn
            if (endsOn == null && maxOccurrence > 0) {
                endsOn = firstOccurrence
                repeat(maxOccurrence - 1) { endsOn = repeatConfig.nextAfter(endsOn!!) ?: endsOn }
            }
            val now = Date()
            val saved = Reminder(reminder?.id ?: UUID.randomUUID().toString(), title, text, repeatConfig.copy(endsOn = endsOn),
                ReminderStatus.ACTIVE, firstOccurrence, now, reminder?.createdAt ?: now)
            if (reminder == null) ReminderApiClient.createReminder(saved) else ReminderApiClient.updateReminder(saved)
        }
    }
}
