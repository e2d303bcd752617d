/*
 * Content-type selector that ignores its argument and always returns null.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

object NullContentTypeSelector : (Any) -> Any? {

  override fun invoke(key: Any): Any? {
    return null
  }
}
