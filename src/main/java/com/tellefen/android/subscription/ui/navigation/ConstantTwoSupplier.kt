/*
 * Returns the constant 2 every time it is invoked, ignoring all state.
 */
package com.tellefen.android.subscription.ui.navigation

import kotlin.jvm.internal.Lambda

internal object ConstantTwoSupplier : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int = 2
}
