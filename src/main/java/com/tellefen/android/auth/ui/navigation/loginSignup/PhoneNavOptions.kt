package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.navigation.NavOptionsBuilder
import navigation.SetKeysAsMutable

object PhoneNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.SetKeysAsMutable()
        // Pops the back stack to the auth-verify-email route with PopUpToInclusive.
        builder.popUpTo("auth-verify-email", PopUpToInclusive)
    }
}
