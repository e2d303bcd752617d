/*
 * Gives every item a null content type, whatever the item is.
 */
package com.tellefen.android.metadata.ui.common

object NullContentTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
