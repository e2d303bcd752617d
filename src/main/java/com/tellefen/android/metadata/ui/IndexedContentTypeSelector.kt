package com.tellefen.android.metadata.ui

import kotlin.jvm.internal.Lambda

class IndexedContentTypeSelector(
    private val items: List<*>,
) : Lambda<Any?>(1), zg.l_2 {
    /**
     * Content type comes from NullKeySelector, so every index maps to null.
     */
    private val contentType: zg.l_2 = NullKeySelector

    override fun j0(
        item: Any?,
    ): Any? {
        // The argument must be a Number, and an index outside items throws
        // IndexOutOfBoundsException.
        val index = (item as Number).toInt()
        return contentType.j0(items[index])
    }
}
