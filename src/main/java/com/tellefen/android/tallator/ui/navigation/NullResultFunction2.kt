/*
 * A one-argument function that ignores its input and always returns null.
 */
package com.tellefen.android.tallator.ui.navigation

object NullResultFunction2 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
