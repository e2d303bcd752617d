/*
 * Opens the tests history screen by deep-link URI, with navigation options from
 * DefaultNavOptionsE.
 */
package com.tellefen.app.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions

object TestsHistoryNavigation: (NavController) -> Unit {
    override fun invoke(controller: NavController) {
        // navigate throws if no destination in the graph matches this URI.
        val uri = Uri.parse("tellefen://past-questions/tests-history")
        controller.navigate(
            uri, navOptions(DefaultNavOptionsE)
        )
    }
}
