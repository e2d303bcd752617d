/*
 * Maps every item to a null content type, whatever the item.
 */
package com.tellefen.android.metadata.ui

object OurAppsContentType : Function1<Any?, Any?> {
  override fun invoke(item: Any?): Any? {
    return null
  }
}
