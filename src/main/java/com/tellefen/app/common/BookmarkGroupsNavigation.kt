/*
 * Opens the bookmark groups screen by deep-link URI, with navigation options built by
 * DefaultNavOptionsAlt.
 */
package com.tellefen.app.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions

object BookmarkGroupsNavigation : (NavController) -> Unit {
    override fun invoke(controller: NavController) {
        // navigate throws if no destination in the graph matches this URI.
        val uri = Uri.parse("tellefen://past-questions/bookmark-groups")
        controller.navigate(
            uri, navOptions(DefaultNavOptionsAlt)
        )
    }
}
