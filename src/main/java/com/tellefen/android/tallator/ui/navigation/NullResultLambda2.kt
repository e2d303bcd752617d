/*
 * A single shared one-argument function that ignores its argument and always returns null.
 */
package com.tellefen.android.tallator.ui.navigation

import kotlin.jvm.internal.Lambda

object NullResultLambda2 : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(
        value: Any?
    ): Any? {
        return null
    }
}
