/*
 * Configures a popUpTo navigation option so the target destination is popped as well.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive4: Function1<PopUpToBuilder, Unit>{
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
