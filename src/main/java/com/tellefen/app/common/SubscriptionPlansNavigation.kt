/*
 * Opens the subscription plans screen through its studyapp deep link on the given controller,
 * using the shared options from DefaultNavOptionsD.
 */
package com.tellefen.app.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions

class SubscriptionPlansNavigation(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Uri.parse("studyapp://subscription/plans"),
            navOptions(DefaultNavOptionsD)
        )
    }
}
