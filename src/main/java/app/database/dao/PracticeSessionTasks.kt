/*
 * Runs the practice-session queries on the DAO's database. Each task opens a cursor, maps its rows
 * with readPracticeSession and closes the cursor in finally, so the cursor is closed even when
 * mapping throws. The count task keeps its statement until it is finalized, so the same task can
 * run more than once. The lookup and list tasks release their statement after their single run.
 */
package app.database.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.tellefen.android.tallator.database.entity.GroupEntity
import converters.DateConverter
import json.JsonHelper
import java.util.concurrent.Callable

/** Reads a GroupEntity from the cursor's current row; the state is null when both state_ columns are. */
internal fun Cursor.readPracticeSession(): GroupEntity {
    // Each helper finds its column by name, throwing if the column is absent, and maps SQL NULL to
    // null.
    fun text(name: String) = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }
    fun date(name: String) = getColumnIndexOrThrow(name).let { DateConverter.toDate(if (isNull(it)) null else getLong(it)) }
    val lastQuestionId = text("state_lastQuestionId")
    val userState = text("state_userState")
    // A row with a lastQuestionId but no userState still gets a state, and JsonHelper.toMap is
    // then handed null.
    val state = if (lastQuestionId == null && userState == null) null
        else GroupEntity.SessionState(lastQuestionId, JsonHelper.toMap(userState))
    // practiceId is asserted non-null, so a row without one throws NullPointerException here.
    return GroupEntity(text("practiceId")!!, date("lastAttempted"), date("firstAttempted"), state)
}

/** The count for the observed flow; 0 when the cursor has no row. */
class ObserveSessionCountTask(private val dao: PracticeSessionDao, private val statement: RoomSQLiteQuery) : Callable<Int> {
    override fun call(): Int {
        val cursor = query(dao.__db, statement, false, null)
        try {
            // Reads the first column of the query's first row.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}

/** One session by practiceId, or null. */
class SessionByIdTask(private val dao: PracticeSessionDao, private val statement: RoomSQLiteQuery) : Callable<GroupEntity?> {
    override fun call(): GroupEntity? {
        val cursor = query(dao.__db, statement, false, null)
        try {
            return if (cursor.moveToFirst()) cursor.readPracticeSession() else null
        } finally {
            cursor.close()
            statement.release()
        }
    }
}

/** Every stored session. */
class AllSessionsTask(private val dao: PracticeSessionDao, private val statement: RoomSQLiteQuery) : Callable<List<GroupEntity>> {
    override fun call(): List<GroupEntity> {
        val cursor = query(dao.__db, statement, false, null)
        try {
            // The list is sized up front to the cursor's row count.
            val result = ArrayList<GroupEntity>(cursor.count)
            while (cursor.moveToNext()) result.add(cursor.readPracticeSession())
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
