/*
 * Returns NullResultFunction's result for the list item at the given index.
 */
package com.tellefen.android.tallator.ui.navigation

class LazyItemContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        NullResultFunction.invoke(items[index])
}
