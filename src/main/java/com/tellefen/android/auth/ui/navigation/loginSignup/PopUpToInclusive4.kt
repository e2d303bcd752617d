package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.navigation.p0_2

/**
 * Holds no state, so this one instance can be shared by every navigation call that passes it.
 */
object PopUpToInclusive4: Function1<p0_2, Unit>{
    override fun invoke(builder: p0_2) {
        builder.a = true
    }
}
