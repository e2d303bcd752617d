/*
 * A one-argument function object that passes each NavOptionsBuilder it receives to
 * NavOptionsDefaults.configure; the shared companion instance is built with arity 1 to match its
 * single parameter.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.internal.Lambda
import navoptions.NavOptionsDefaults

class NavOptionsConfigurer(arity: Int) : Lambda<Unit>(arity), (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        NavOptionsDefaults.configure(navOptionsBuilder)
    }

    companion object {
        @JvmField
        val instance = NavOptionsConfigurer(1)
    }
}
