package converters

import androidx.room.TypeConverter
import com.tellefen.android.core.models.QuestionType
import java.util.Date

/** Room converter: a Date is stored as its epoch milliseconds; null stays null. */
class DateConverter {
    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    /** The same conversions as static calls, as the generated DAO code makes them. */
    companion object {
        @JvmStatic
        fun dateToTimestamp(date: Date?): Long? = date?.time

        @JvmStatic
        fun toDate(value: Long?): Date? = value?.let { Date(it) }

        /** A question type is stored as its [QuestionType.value]; an unknown value gives null. */
        @JvmStatic
        fun toQuestionType(value: String?): QuestionType? = QuestionType.entries.firstOrNull { it.value == value }
    }
}
