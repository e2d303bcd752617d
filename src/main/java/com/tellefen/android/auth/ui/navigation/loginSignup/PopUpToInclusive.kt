package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.navigation.p0_2

/**
 * Stateless singleton; every call only sets a to true on the given builder.
 */
object PopUpToInclusive : (p0_2) -> Unit {
    override fun invoke(popUpTo: p0_2) {
        popUpTo.a = true
    }
}
