/*
 * Navigates from the tracking home fragment to the chapters route of one subject, using the
 * default navigation options.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import android.net.Uri
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.exam.catalog.Subject

class NavigateToChaptersAction(
    private val fragment: TrackingHomeFragment,
    private val subject: Subject
) : () -> Unit {
    override fun invoke() {
        // The id is substituted as it is, but the title goes through Uri.encode so spaces or
        // slashes cannot split the route. For example, "A/B" becomes "A%2FB".
        fragment.findNavController().navigate(
            ("tools/tracking/chapters/{id}/{title}".replace("{id}", subject.id)).replace(
                "{title}",
                Uri.encode(subject.title)
            ), navOptions(NavOptionsConfig)
        )
    }
}
