package com.tellefen.app.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.tellefen.android.tools.ui.DeepLinks

object OpenUriNavigation : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        // Opens the reminder deep link with the shared default navigation options.
        navController.navigate(deepLink = Uri.parse(DeepLinks.reminderRoute), navOptions = navOptions(DefaultNavOptionsBuilder))
    }
}
