/*
 * Resolves a lazy-list index to a content type, and every index inside items yields null.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

class ItemContentTypeLookup2(private val items: List<Any>) : (Int) -> Any? {

  private val contentType: (Any) -> Any? = NullContentTypeSelector

  override fun invoke(index: Int): Any? {
    return contentType(items[index])
  }
}
