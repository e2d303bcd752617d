/*
 * Ignores its argument and returns null for every input.
 */
package com.tellefen.android.theory.ui

internal object NullContentType : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
