/*
 * Gives every question row the same null content type. It looks up the question at the index and
 * passes it to NullContentTypeLambda, so an out-of-range index still throws even though the result
 * ignores the item.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import com.tellefen.android.tallator.database.entity.BookmarkEntity

internal class DefaultContentTypeLambda(
    private val items: List<BookmarkEntity>,
) : Function1<Int, Any?> {
    private val contentType: Function1<BookmarkEntity, Any?> = NullContentTypeLambda

    override fun invoke(index: Int): Any? = contentType(items[index])
}
