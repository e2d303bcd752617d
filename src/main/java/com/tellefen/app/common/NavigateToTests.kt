/*
 * Navigates the given controller to the tests deep link, using the shared options built through
 * NavOptionsInit.
 */
package com.tellefen.app.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions

internal object NavigateToTests: (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.navigate(Uri.parse("tellefen://tests"), navOptions(NavOptionsInit))
    }

}
