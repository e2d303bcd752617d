/*
 * Turns a list index into a key by passing that element to DefaultKeyLambda; an index outside the
 * list throws.
 */
package com.tellefen.android.subscription.ui.navigation

private class ItemKeyLambda(
    private val items: List<Any?>
) : (Int) -> Any? {

    private val key: (Any?) -> Any? = DefaultKeyLambda

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
