/*
 * Ignores its argument and always returns null; DefaultContentTypeLambda uses it to give every
 * question row the same content type.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

internal object NullContentTypeLambda : Function1<Any, Any?> {
    public override fun invoke(value: Any): Any? = null
}
