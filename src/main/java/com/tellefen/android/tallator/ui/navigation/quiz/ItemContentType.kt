/*
 * Maps a list index to a content type by passing the item at that index to NullLambda, so each
 * valid index yields null.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

class ItemContentType(private val items: List<*>) : Function1<Int, @kotlin.jvm.JvmSuppressWildcards Any?> {

  private val contentType: (Any?) -> Any? = NullLambda.Instance

  override operator fun invoke(index: Int): Any? {
    return contentType(items[index])
  }

}
