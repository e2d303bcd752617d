/*
 * Returns null for every index, but reads items[index] first, so an index outside the list throws.
 */
package com.tellefen.android.tests.ui.navigation

class LazyItemPlaceholderLambda(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
