/*
 * Maps a lazy-list index to a content type by taking the bookmark group at that position and
 * passing it to GroupContentTypeLambda; an index outside items throws from the list lookup.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import com.tellefen.android.tallator.database.entity.BookmarkGroup

internal class ItemContentTypeLambda(
    private val items: ArrayList<BookmarkGroup>,
) : Function1<Int, Any?> {
    private val contentType: Function1<BookmarkGroup, Any?> = GroupContentTypeLambda

    override fun invoke(index: Int): Any? = contentType(items[index])
}
