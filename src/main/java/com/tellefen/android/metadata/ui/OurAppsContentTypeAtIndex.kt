/*
 * Looks up the item at an index and returns OurAppsContentType's result for it.
 */
package com.tellefen.android.metadata.ui

class OurAppsContentTypeAtIndex(
  private val items: List<*>,
) : Function1<Int, Any?> {
  private val contentType: (Any?) -> Any? = OurAppsContentType

  override fun invoke(index: Int): Any? {
    return contentType(items[index])
  }
}
