/*
 * Returns null for any input, so all items share one content type.
 */
package com.tellefen.android.metadata.ui.common

internal object NullContentTypeSelector : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return null
    }
}
