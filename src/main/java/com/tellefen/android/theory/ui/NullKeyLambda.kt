/*
 * Ignores its argument and always returns null; it serves as the content type for chapter rows.
 */
package com.tellefen.android.theory.ui

internal object NullKeyLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
