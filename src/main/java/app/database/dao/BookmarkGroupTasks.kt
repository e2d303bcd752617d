package app.database.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import converters.DateConverter
import java.util.concurrent.Callable

/** Reads a BookmarkGroup from the cursor's current row; createdAt must not be null. */
internal fun Cursor.readBookmarkGroup(): BookmarkGroup {
    val groupId = getColumnIndexOrThrow("groupId")
    val title = getColumnIndexOrThrow("title")
    val createdAtIndex = getColumnIndexOrThrow("createdAt")
    val createdAt = DateConverter.toDate(if (isNull(createdAtIndex)) null else getLong(createdAtIndex))
        ?: throw IllegalStateException("Expected non-null java.util.Date, but it was null.")
    return BookmarkGroup(getString(groupId), if (isNull(title)) null else getString(title), createdAt)
}

/** The group list for the observed flow: runs again on every change, releases its query when collected. */
class ObserveAllGroupsTask(private val dao: BookmarkGroupDao, private val statement: RoomSQLiteQuery) : Callable<List<BookmarkGroup>> {
    override fun call(): List<BookmarkGroup> {
        val cursor = query(dao.__db, statement, false, null)
        try {
            val result = ArrayList<BookmarkGroup>(cursor.count)
            while (cursor.moveToNext()) result.add(cursor.readBookmarkGroup())
            return result
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}

/** The count for the observed flow; 0 when the cursor has no row. */
class ObserveGroupCountTask(private val dao: BookmarkGroupDao, private val statement: RoomSQLiteQuery) : Callable<Int> {
    override fun call(): Int {
        val cursor = query(dao.__db, statement, false, null)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}

/** One group by id, or null. */
class GroupByIdTask(private val dao: BookmarkGroupDao, private val statement: RoomSQLiteQuery) : Callable<BookmarkGroup?> {
    override fun call(): BookmarkGroup? {
        val cursor = query(dao.__db, statement, false, null)
        try {
            return if (cursor.moveToFirst()) cursor.readBookmarkGroup() else null
        } finally {
            cursor.close()
            statement.release()
        }
    }
}

/** Inserts (or replaces) the groups in one transaction. */
class InsertGroupsTask(private val dao: BookmarkGroupDao, private val groups: Array<BookmarkGroup>) : Callable<Unit> {
    override fun call() {
        dao.__db.beginTransaction()
        try {
            dao.insertAdapter.insert(groups)
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}

/** Deletes the groups (matched on groupId) in one transaction. */
class DeleteGroupsTask(private val dao: BookmarkGroupDao, private val groups: Array<BookmarkGroup>) : Callable<Unit> {
    override fun call() {
        dao.__db.beginTransaction()
        try {
            dao.deleteAdapter.handleMultiple(groups)
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}
