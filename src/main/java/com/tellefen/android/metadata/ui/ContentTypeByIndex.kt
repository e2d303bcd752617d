package com.tellefen.android.metadata.ui

// Maps a list index to the content type of the item at that index.
class ContentTypeByIndex(private val items: List<*>) : (Int) -> Any? {
    private val contentType: (Any?) -> Any? = NullContentType

    override fun invoke(index: Int): Any? {
        // items[index] throws IndexOutOfBoundsException for an index outside the list.
        return contentType.invoke(items[index])
    }
}
