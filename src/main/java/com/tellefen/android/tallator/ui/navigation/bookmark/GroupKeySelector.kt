/*
 * Returns a bookmark group's id as its key; ItemKeyProvider applies it to the group at each list
 * index.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import com.tellefen.android.tallator.database.entity.BookmarkGroup

object GroupKeySelector : (BookmarkGroup) -> String {
    override fun invoke(group: BookmarkGroup): String {
        return group.id
    }
}
