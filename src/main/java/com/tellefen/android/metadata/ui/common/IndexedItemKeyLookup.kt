/*
 * Gives the grid a key for a position by casting the item at that index to Subject and wrapping it
 * in TopicIdSelector, so the list must hold only Subject items.
 */
package com.tellefen.android.metadata.ui.common

internal class IndexedItemKeyLookup(
    val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(
        index: Int
    ): Any = TopicIdSelector(items.get(index) as app.exam.catalog.Subject)
}
