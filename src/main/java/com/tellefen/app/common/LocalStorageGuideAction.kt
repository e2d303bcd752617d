/*
 * When invoked, for example as a card click, navigates to the local storage guide route with the
 * SaveStateNavOptions settings.
 */
package com.tellefen.app.common

import androidx.navigation.NavController
import androidx.navigation.navOptions

class LocalStorageGuideAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("how-to-use-local-storage", navOptions(SaveStateNavOptions))
    }
}
