package app.database.dao

import com.tellefen.android.tallator.database.entity.BookmarkEntity
import java.util.concurrent.Callable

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
