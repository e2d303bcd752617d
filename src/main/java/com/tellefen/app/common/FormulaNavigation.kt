/*
 * Opens the formula screen through its studyapp deep link, using the shared options from
 * DefaultNavOptionsA.
 */
package com.tellefen.app.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions

object FormulaNavigation : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.navigate(Uri.parse("studyapp://formula"), navOptions(DefaultNavOptionsA))
    }
}
