/*
 * Evaluates items[index], which throws when out of range, then returns NullContentType's null.
 */
package com.tellefen.android.theory.ui

internal class ItemContentTypeMapper(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return NullContentType.invoke(items[index])
    }
}
