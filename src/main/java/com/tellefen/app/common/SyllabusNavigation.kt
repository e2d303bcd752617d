/*
 * Opens the syllabus screen through its studyapp deep link, using the shared options from
 * DefaultNavOptionsC.
 */
package com.tellefen.app.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions

object SyllabusNavigation : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.navigate(Uri.parse("studyapp://syllabus"), navOptions(DefaultNavOptionsC))
    }
}
