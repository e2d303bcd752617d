/*
 * Both calls are forwarded straight to BookmarkGroupImpl; deleting passes only the group's id, so
 * the group's other fields play no part.
 */
package com.tellefen.android.tallator.impl

import com.tellefen.android.tallator.database.entity.BookmarkGroup

/** The groups screen's calls, through [BookmarkGroupImpl]. */
object BookmarkRepository {
    suspend fun getGroups(doRemoteUpdate: Boolean) = BookmarkGroupImpl.loadAll(doRemoteUpdate)

    suspend fun deleteGroup(group: BookmarkGroup) = BookmarkGroupImpl.delete(group.groupId)
}
