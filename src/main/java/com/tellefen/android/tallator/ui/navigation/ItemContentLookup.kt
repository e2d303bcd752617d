/*
 * Content type lookup that hands the item at an index to NullResultFunction2; an index outside the
 * list throws IndexOutOfBoundsException.
 */
package com.tellefen.android.tallator.ui.navigation

internal class ItemContentLookup(private val items: List<*>) : Function1<Int, Any?> {
    private val contentType = NullResultFunction2

    override fun invoke(index: Int): Any? {
        val numValue: Any? = items[index]

        return contentType.invoke(numValue)
    }
}
