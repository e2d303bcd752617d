/*
 * Maps a list position to a key by casting the argument to a Number, taking the item at that index
 * and applying IdSelector.INSTANCE to it.
 */
package com.tellefen.android.tests.ui.navigation

import kotlin.jvm.internal.Lambda

class ListItemKeyMapper<T>(items: List<T>) : Lambda<Any?>(1), (Any?) -> Any? {
    private val items: List<T> = items
    @Suppress("UNCHECKED_CAST")
    private val keyMapper = IdSelector.INSTANCE as (Any?) -> Any?

    override fun invoke(index: Any?): Any? {
        val index = (index as Number).toInt()
        return keyMapper.invoke(items[index])
    }
}
