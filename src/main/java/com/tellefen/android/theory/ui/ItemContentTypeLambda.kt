/*
 * Supplies per-index content types through NullContentTypeLambda, so every type is null.
 */
package com.tellefen.android.theory.ui

internal class ItemContentTypeLambda(private val items: List<*>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return NullContentTypeLambda(items[index])
    }
}
