/*
 * Makes popUpTo also pop its target destination; POP_UP_TO_INCLUSIVE is one shared instance.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.navigation.PopUpToBuilder

internal class PopUpToInclusive3 : (PopUpToBuilder) -> Unit {
	override fun invoke(popUpToBuilder: PopUpToBuilder) {
		popUpToBuilder.inclusive = true
	}
	companion object {
        val POP_UP_TO_INCLUSIVE = PopUpToInclusive3()
    }
}
