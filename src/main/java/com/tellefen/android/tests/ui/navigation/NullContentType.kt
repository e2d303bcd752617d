/*
 * Returns null for any argument; ContentTypeItemProvider uses it as each item's content type.
 */
package com.tellefen.android.tests.ui.navigation

object NullContentType : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        return null
    }
}
