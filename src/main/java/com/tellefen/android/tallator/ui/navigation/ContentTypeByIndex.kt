/*
 * Turns an item list into an index-to-content-type function by passing each indexed item to
 * NullContentTypeLookup.
 */
package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.tallator.ui.navigation.test.personalize.subject.NullContentTypeLookup

class ContentTypeByIndex(private val items: List<Any?>) : (Int) -> Any? {

    private val contentType = NullContentTypeLookup
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
