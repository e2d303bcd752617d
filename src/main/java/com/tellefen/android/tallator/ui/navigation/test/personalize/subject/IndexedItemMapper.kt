/*
 * Maps a list index to the content type obtained from the item at that index.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

class IndexedItemMapper(
    private val items: List<*>
) : (Int) -> Any? {

    private val contentType: (Any?) -> Any? = NullKeyProvider

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
