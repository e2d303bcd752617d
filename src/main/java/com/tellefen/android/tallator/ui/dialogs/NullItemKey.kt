package com.tellefen.android.tallator.ui.dialogs

// Maps every item to null.
internal object NullItemKey : (Any?) -> Nothing? {
  /**
   * Every item yields null, whatever its type.
   */
  override fun invoke(item: Any?): Nothing? = null
}
