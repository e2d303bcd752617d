/*
 * Hands every g0_2 options object it is invoked with to applyDefaults.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.g0_2
import navoptions.applyDefaults

object NavOptionsInit : Function1<g0_2, Unit> {
    override fun invoke(navOptions: g0_2) {
        applyDefaults(navOptions)
    }
}
