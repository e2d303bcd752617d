package com.tellefen.app.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.tellefen.android.tools.ui.DeepLinks

/** Navigates to the tracker deep link URI with the default navigation options. */
object NavigateToUriLambda : (NavController) -> Unit {
    /**
     * The destination URI is read at each call rather than once, so it follows the latest deep
     * link value.
     */
    override fun invoke(navController: NavController) =
        navController.navigate(Uri.parse(DeepLinks.trackingRoute),
            navOptions(DefaultNavOptionsBuilder))
}
