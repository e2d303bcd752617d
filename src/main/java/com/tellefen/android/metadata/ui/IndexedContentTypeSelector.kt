/*
 * Looks up the item at the given index in the list and passes it to NullKeySelector, so every
 * valid index yields null.
 */
package com.tellefen.android.metadata.ui


class IndexedContentTypeSelector(
    private val items: List<*>,
) : (Any?) -> Any? {
    private val contentType: (Any?) -> Any? = NullKeySelector

    override fun invoke(
        item: Any?,
    ): Any? {
        // The argument must be a Number; an index outside the list throws.
        val index = (item as Number).toInt()
        return contentType(items[index])
    }
}
