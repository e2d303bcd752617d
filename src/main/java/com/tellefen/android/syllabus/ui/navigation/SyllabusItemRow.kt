/*
 * Renders one loaded syllabus entry and sends the user to its detail route. The row keeps the
 * ComposeView, the item and the fragment it was built with. invoke draws the title and a round
 * button. A click first logs an analytics event, then navigates through the nav controller found
 * from that view.
 */
package com.tellefen.android.syllabus.ui.navigation

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import com.google.firebase.analytics.FirebaseAnalytics
import navutil.NavOptionsConfig
import syllabusmodel.SyllabusItem

// Card content for one syllabus entry: its title and a button that opens it
internal class SyllabusItemRow(
    private val view: ComposeView,
    private val item: SyllabusItem,
    private val fragment: SyllabusListFragment
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(16.dp)) {
            Text(
                text = item.title,
                style = MaterialTheme.typography.h6,
                modifier = Modifier.fillMaxWidth()
            )
            // Title and code are URI-encoded so that a slash or space in them cannot split the
            // route into extra segments; for example, Physics / Optics becomes
            // Physics%20%2F%20Optics. The event is logged before navigate, so the click is
            // recorded even if navigation throws.
            OutlinedButton(
                onClick = {
                    FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("syllabus_click", bundleOf("title" to item.title))
                    view.findNavController().navigate(
                        "syllabus-view/" + Uri.encode(item.title) + "/" + Uri.encode(item.code),
                        navOptions = navOptions { NavOptionsConfig.configure(this) }
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                shape = CircleShape,
                content = SyllabusListComposables.itemRowContent
            )
        }
    }
}
