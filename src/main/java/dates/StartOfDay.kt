package dates

import java.util.Calendar

/** The start (local midnight) of the day [dayOffset] days from today, in epoch ms. */
fun startOfDay(dayOffset: Int): Long = Calendar.getInstance().apply {
    add(Calendar.DAY_OF_YEAR, dayOffset)
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}.timeInMillis
