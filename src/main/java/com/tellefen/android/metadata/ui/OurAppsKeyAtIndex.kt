/*
 * Returns GroupKeySelector's result for the item at the given index.
 */
package com.tellefen.android.metadata.ui

class OurAppsKeyAtIndex(
  private val items: List<*>,
) : Function1<Int, Any?> {
  private val key: (Any?) -> Any? = GroupKeySelector

  override fun invoke(index: Int): Any? {
    return key(items[index])
  }
}
