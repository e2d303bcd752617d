/*
 * Navigates by deep link to the theory destination, applying the ClearNavOptions settings.
 */
package com.tellefen.app.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions

object TheoryDeepLinkAction : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.navigate(Uri.parse("tellefen://theory"), navOptions(ClearNavOptions))
    }
}
