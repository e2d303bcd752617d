/*
 * Gives the grid a content type for a position by wrapping the item at that index in
 * NoKeySelector.
 */
package com.tellefen.android.metadata.ui.common

internal class IndexedItemContentTypeLookup(
    val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(
        index: Int
    ): Any? = NoKeySelector(items.get(index))
}
