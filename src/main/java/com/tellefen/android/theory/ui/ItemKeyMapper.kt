/*
 * Returns whatever ItemValueSelector.instance gives for items[index] as the key.
 */
package com.tellefen.android.theory.ui

internal class ItemKeyMapper(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return ItemValueSelector.instance(items[index])
    }
}
