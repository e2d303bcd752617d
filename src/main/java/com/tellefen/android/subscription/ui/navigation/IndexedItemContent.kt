package com.tellefen.android.subscription.ui.navigation

// Maps a lazy list index to the content type of the item at that index.
internal class IndexedItemContent(
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * The content type comes from the item itself, not from its position.
     */
    private val contentType: (Any?) -> Any? = DefaultContentType

    /**
     * items[index] throws if the index is outside the list.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
