/*
 * Maps a list index to a key by passing that item to ItemKeySelector.
 */
package com.tellefen.android.tallator.ui.navigation

class IndexedKeyFunction(private val items: List<Any?>) : (Int) -> Any? {
    private val key: (Any?) -> Any? = ItemKeySelector

    override fun invoke(i: Int): Any? {
        return key(items[i])
    }
}
