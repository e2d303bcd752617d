package app.database.dao

import com.tellefen.android.tallator.database.entity.BookmarkEntity
import java.util.concurrent.Callable

/** Deletes every bookmark of one group with the shared DELETE ... WHERE groupId = ? statement. */
class DeleteByGroupCallable(private val dao: BookmarkDaoImpl, private val groupId: String) : Callable<Unit> {
    override fun call() {
        val statement = dao.deleteByGroupStatement.acquire()
        statement.bindString(1, groupId)
        try {
            dao.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            dao.deleteByGroupStatement.release(statement)
        }
    }
}

/** Deletes the given bookmarks (matched on questionId and groupId) in one transaction. */
class DeleteBookmarksCallable(private val dao: BookmarkDaoImpl, private val bookmarks: Array<BookmarkEntity>) : Callable<Unit> {
    override fun call() {
        dao.database.beginTransaction()
        try {
            dao.deleteAdapter.handleMultiple(bookmarks)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
