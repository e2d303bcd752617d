/*
 * Declares the bookmark table's queries. One-shot reads and writes are suspend functions that must
 * be called from a coroutine. The bookmark count can also be observed as a Flow, and one group's
 * bookmarks come as a PagingSource for paged lists. The lookups by group and question return null
 * when no row matches.
 */
package app.database.dao

import androidx.paging.PagingSource
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import kotlinx.coroutines.flow.Flow

/** Room DAO of past_year_question_bookmarked (implemented by the generated BookmarkDaoImpl). */
interface BookmarkDao2 {
    suspend fun insertBookmark(bookmark: BookmarkEntity): Long
    suspend fun getAllBookmarks(): List<BookmarkEntity>
    suspend fun getGroupIds(): List<String>
    suspend fun getBookmarkCount(): Int
    suspend fun getBookmarkCountByGroup(groupId: String): Int
    suspend fun getQuestionIdsByGroup(groupId: String): List<String>
    fun observeBookmarkCount(): Flow<Int>
    fun getBookmarksPaged(groupId: String): PagingSource<Int, BookmarkEntity>
    suspend fun deleteBookmarksByGroup(groupId: String)
    /**
     * findBookmark and getBookmark take the same groupId and questionId pair, and each returns
     * null when no bookmark matches.
     */
    suspend fun findBookmark(groupId: String, questionId: String): BookmarkEntity?
    suspend fun getBookmark(groupId: String, questionId: String): BookmarkEntity?
    suspend fun deleteBookmarks(test: Array<BookmarkEntity>)
    suspend fun getBookmarksInGroups(groupsIds: Array<String>): List<BookmarkEntity>
    suspend fun getBookmarkCountInGroups(groupsIds: Array<String>): Int
}
