/*
 * Selector that ignores its argument and returns null for every input.
 */
package com.tellefen.android.metadata.ui


object NullKeySelector : (Any?) -> Any? {
    override fun invoke(
        item: Any?,
    ): Any? = null
}
