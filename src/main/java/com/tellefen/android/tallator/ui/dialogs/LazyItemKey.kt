/*
 * Gives the key for each list index by passing that item to GroupNameSelector.
 */
package com.tellefen.android.tallator.ui.dialogs

internal class LazyItemKey(private val items: List<Any?>) : (Int) -> Any? {

  override fun invoke(index: Int): Any? = GroupNameSelector(items[index])
}
