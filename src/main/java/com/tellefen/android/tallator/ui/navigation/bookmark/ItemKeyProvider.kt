/*
 * Turns a list index into a key by applying GroupKeySelector to the group at that index, so each
 * key is that group's id.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import com.tellefen.android.tallator.database.entity.BookmarkGroup

class ItemKeyProvider(
    private val items: ArrayList<BookmarkGroup>
) : (Int) -> Any? {
    private val key: (BookmarkGroup) -> Any? = GroupKeySelector

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
