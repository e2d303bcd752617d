package converters

import androidx.room.TypeConverter
import java.util.Date

/** Room converter: a Date is stored as its epoch milliseconds; null stays null. */
class DateConverter {
    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
}
