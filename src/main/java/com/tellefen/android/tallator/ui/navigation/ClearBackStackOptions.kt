/*
 * Supplies one reusable navigation-options block that clears the back stack wherever a
 * NavOptionsBuilder lambda is expected.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navoptions.clearBackStack
import kotlin.jvm.functions.Function1

object ClearBackStackOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.clearBackStack()
    }

}
