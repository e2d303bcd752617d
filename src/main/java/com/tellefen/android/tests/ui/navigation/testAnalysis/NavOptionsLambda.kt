/*
 * Stateless singleton that passes each navigation-options value it receives to s6.a_2.a.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.navigation.g0_2

object NavOptionsLambda : (g0_2) -> Unit {
    override fun invoke(navOptions: g0_2) {
        s6.a_2.a(navOptions)
    }
}
