/*
 * A single shared function that ignores its argument and always returns null.
 */
package com.tellefen.android.tallator.ui.navigation

object ReturnNullLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
