/*
 * Passes every navigation options object it receives straight to NavOptionsConfig.configure and
 * adds no settings of its own.
 */
package com.tellefen.android.subscription.ui.navigation

import nav.NavOptionsConfig

internal object NavOptionsLambda : (androidx.navigation.g0_2) -> Unit {
    override fun invoke(options: androidx.navigation.g0_2) {
        NavOptionsConfig.configure(options)
    }
}
