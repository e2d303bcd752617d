/*
 * Gives a lazy list the key for an index by passing the item at that index to EntityKeySelector.
 */
package com.tellefen.android.tallator.ui.navigation

import kotlin.jvm.internal.Lambda

class LazyItemKeyProvider(private val items: List<*>) :
    Lambda<Any?>(1), (Int) -> Any? {
    private val key: (Any?) -> Any? = EntityKeySelector

    override fun invoke(p1: Int): Any? {
        return key(items.get(p1))
    }
}
