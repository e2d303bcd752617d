/*
 * Function object that ignores its argument and always returns null.
 */
package com.tellefen.android.metadata.ui.common

internal object NoKeySelector : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        return null
    }
}
