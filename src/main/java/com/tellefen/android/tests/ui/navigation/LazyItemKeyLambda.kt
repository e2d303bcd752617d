/*
 * Builds the key for each lazy-list position by passing the index and the item at that index to
 * ItemKeySelector.
 */
package com.tellefen.android.tests.ui.navigation

class LazyItemKeyLambda(
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return ItemKeySelector.invoke(index, items[index])
    }
}
