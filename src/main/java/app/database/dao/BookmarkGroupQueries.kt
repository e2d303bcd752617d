/*
 * Declares the bookmark-group table's queries. The group list and the count come both as one-shot
 * suspend calls and as Flows that observers collect. Inserts and deletes take arrays of groups,
 * and the lookup by id returns null for an unknown id.
 */
package app.database.dao

import com.tellefen.android.tallator.database.entity.BookmarkGroup
import kotlinx.coroutines.flow.Flow

/** Room DAO of past_year_question_bookmark_groups (implemented by the generated BookmarkGroupDao). */
interface BookmarkGroupQueries {
    fun observeAllGroups(): Flow<List<BookmarkGroup>>
    suspend fun getAllGroups(): List<BookmarkGroup>
    suspend fun insertGroup(group: BookmarkGroup): Long
    suspend fun insertGroups(tests: Array<BookmarkGroup>)
    suspend fun deleteGroups(tests: Array<BookmarkGroup>)
    fun observeGroupCount(): Flow<Int>
    suspend fun getGroupCount(): Int
    suspend fun getGroupsByIds(groupIds: Array<String>): List<BookmarkGroup>
    suspend fun countGroupsByIds(groupIds: Array<String>): Int
    suspend fun getGroupById(groupId: String): BookmarkGroup?
}
