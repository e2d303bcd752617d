/*
 * Content-type function that ignores its item and always returns null.
 */
package com.tellefen.android.metadata.ui

object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
