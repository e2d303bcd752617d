/*
 * Gives the content type for each list index, which NullItemKey makes null.
 */
package com.tellefen.android.tallator.ui.dialogs

internal class LazyItemContentType(private val items: List<Any?>) : (Int) -> Any? {

  override fun invoke(index: Int) = NullItemKey(items[index])
}
