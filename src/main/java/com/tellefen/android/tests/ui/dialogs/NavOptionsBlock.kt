package com.tellefen.android.tests.ui.dialogs

import androidx.navigation.g0_2

internal object NavOptionsBlock : (g0_2) -> Unit {
    override fun invoke(navOptions: g0_2) {
        s6.a_2.a(navOptions)
        navOptions.b = true
        // Targets the test-layout route with PopUpToInclusiveBlock applied to the popUpTo builder.
        navOptions.b("test-layout", PopUpToInclusiveBlock)
    }
}
