package com.tellefen.android.tools.reminder

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import java.util.Date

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

    /** Only one of [hourly], [daily] and [weekly] is set; [endsOn] is the last allowed time. */
    data class Repeat(
        val hourly: Hourly? = null,
        val daily: Daily? = null,
        val weekly: Weekly? = null,
        val endsOn: Date? = null,
    ) {
        /**
         * The occurrence that follows [date]: the next whole step of the set config, keeping the
         * time of day. Null when no config is set or it allows no hour or day.
         */
        fun nextAfter(date: Date): Date? {
            val calendar = Calendar.getInstance().apply { time = date }
            when {
                hourly != null -> {
                    if (hourly.hours.none { it in 0..23 }) return null
                    do calendar.add(Calendar.HOUR_OF_DAY, 1)
                    while (calendar.get(Calendar.HOUR_OF_DAY) !in hourly.hours)
                }
                daily != null -> calendar.add(Calendar.DAY_OF_YEAR, daily.every.coerceAtLeast(1))
                weekly != null -> {
                    if (weekly.days.none { it in 1..7 }) return null
                    do {
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                        // Entering a new week skips the weeks in between when repeating every N weeks.
                        if (calendar.get(Calendar.DAY_OF_WEEK) == calendar.firstDayOfWeek) {
                            calendar.add(Calendar.WEEK_OF_YEAR, weekly.every.coerceAtLeast(1) - 1)
                        }
                    } while (calendar.get(Calendar.DAY_OF_WEEK) !in weekly.days)
                }
                else -> return null
            }
            return calendar.time
        }
    }

    /** Repeats at each hour of the day listed in [hours] (0..23). */
    data class Hourly(val hours: List<Int> = (0..23).toList())

    /** Repeats every [every] days. */
    data class Daily(val every: Int)

    /** Repeats on the week [days] (Calendar.DAY_OF_WEEK, 1..7) of every [every]th week. */
    data class Weekly(val every: Int, val days: List<Int>)

    fun isActive(): Boolean = status == ReminderStatus.ACTIVE

    /**
     * When the alarm should go off next: the stored occurrence while it is still ahead, else the
     * first occurrence of the repeat after now. Null when there is none, or it falls after
     * [Repeat.endsOn].
     */
    val nextTrigger: Date?
        get() {
            val now = System.currentTimeMillis()
            var next = nextOccurrence
            while (next.time <= now) next = repeat.nextAfter(next) ?: return null
            val endsOn = repeat.endsOn
            return if (endsOn == null || next.time <= endsOn.time) next else null
        }
}
