/*
 * Maps an index to its item's content type, always null; an out-of-range index throws.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

class IndexedItemContent(private val items: List<Any?>) : Function1<Int, Any?> {

    private val contentType: Function1<Any?, Any?> = NullContentType

    override fun invoke(index: Int): Any? = contentType(items[index])

}
