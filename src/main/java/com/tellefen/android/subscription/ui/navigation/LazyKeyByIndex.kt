/*
 * Maps an index to a key by passing items[index] to ItemSelector. The unchecked cast lets a wrong
 * item type fail only at call time.
 */
package com.tellefen.android.subscription.ui.navigation

import kotlin.jvm.internal.Lambda

internal class LazyKeyByIndex(
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    @Suppress("UNCHECKED_CAST")
    private val key = ItemSelector as Function1<Any?, Any?>
    override fun invoke(index: Int): Any? = key(items[index])
}
