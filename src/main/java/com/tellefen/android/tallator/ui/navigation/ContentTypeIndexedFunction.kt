package com.tellefen.android.tallator.ui.navigation

// Maps a list index to the content type of the item at that index.
class ContentTypeIndexedFunction(private val items: List<Any?>) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException; types come from
     * ItemContentTypeSelector.
     */
    private val contentType: (Any?) -> Any? = ItemContentTypeSelector

    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
