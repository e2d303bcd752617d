/*
 * Opens the "metadata-choose-exam" route with DefaultNavOptions. The route must exist in the
 * controller's graph, or navigate throws.
 */
package com.tellefen.app.common

import androidx.navigation.NavController
import androidx.navigation.navOptions

class NavigateToChooseExam(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            "metadata-choose-exam", navOptions(DefaultNavOptions)
        )
    }
}
