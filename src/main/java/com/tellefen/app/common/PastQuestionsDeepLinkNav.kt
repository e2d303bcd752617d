/*
 * Navigates the given controller to the past-questions quiz deep-link URI, with options built by
 * DefaultNavOptions2.
 */
package com.tellefen.app.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions

object PastQuestionsDeepLinkNav : Function1<NavController, Unit> {
    public override fun invoke(navController: NavController) {
        val uri = Uri.parse("prepapp://past-questions/quiz")
        navController.navigate(uri, navOptions(DefaultNavOptions2))
    }
}
