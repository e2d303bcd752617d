/*
 * Navigates to the practice screen by deep-link URI, using options built by
 * DefaultNavOptionsInitializer; it holds no state, so INSTANCE is shared.
 */
package com.tellefen.app.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions

class NavigatePracticeLambda : Function1<NavController, Unit> {

    override fun invoke(p1: NavController) {
        p1.navigate(
            Uri.parse("studyapp://practice"),
            navOptions(DefaultNavOptionsInitializer)
        )
    }


    companion object {
        val INSTANCE = NavigatePracticeLambda()
    }
}
