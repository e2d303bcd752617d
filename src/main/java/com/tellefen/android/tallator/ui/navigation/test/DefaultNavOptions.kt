/*
 * Wraps applyDefaults as a function value, so ViewAnalysisClick can pass the shared default
 * navigation options wherever a builder callback is expected.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.navigation.g0_2
import navoptions.applyDefaults

object DefaultNavOptions : (g0_2) -> Unit {
    override fun invoke(navOptionsBuilder: g0_2) {
        applyDefaults(navOptionsBuilder)
    }
}
