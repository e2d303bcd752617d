/*
 * Ignores its argument and always returns null, whatever the input.
 */
package com.tellefen.android.subscription.ui.navigation

internal object NullResultLambda : (Any?) -> Any? {
    override fun invoke(e: Any?): Any? = null
}
