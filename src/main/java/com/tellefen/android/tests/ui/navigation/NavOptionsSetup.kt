/*
 * Forwards its g0_2 argument to applyDefaults and does nothing else.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.g0_2
import navoptions.applyDefaults

object NavOptionsSetup : Function1<g0_2, Unit> {
    override fun invoke(navOptions: g0_2) {
        applyDefaults(navOptions)
    }
}
