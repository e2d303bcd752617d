/*
 * Renders one row of a lazy list of navigation items, picking the layout by whether the item has a
 * route. A non-null route becomes a heading above a clickable icon-and-title row that runs
 * RunActionLambda. A null route gives a single clickable row that runs RunRunnableLambda, with the
 * title filling the remaining width. In both layouts the icon is a remote image whose URL is built
 * from the item's subtitle.
 */
package com.tellefen.android.metadata.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.navigation.BaseNavigationActivity
import images.rememberImageUrl
import ui.RemoteImage

class ExamListItemContent(
    val items: List<BaseNavigationActivity.NavItem>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(it: LazyItemScope, index: Int) {
        // Compose skips the row on recomposition when neither the item scope nor the index has
        // changed.
        val navItem = items[index]
        val route = navItem.route
        val rowAlignment = Alignment.CenterVertically
        val baseModifier: Modifier = Modifier
        val subtitle = navItem.subtitle
        val title = navItem.title
        if (route != null) {
            // Heading above the entry's row
            val fillWidth = baseModifier.fillMaxWidth()
            val spacing = 8.dp
            Column(fillWidth, verticalArrangement = Arrangement.spacedBy(spacing)) {
                // The !! cannot fail here because this branch runs only when route is non-null;
                // the route text itself is shown as the heading.
                val heading = navItem.route!!
                val headingStyle = MaterialTheme.typography.h6
                Text(
                    heading,
                    baseModifier.padding(horizontal = spacing).padding(top = spacing),
                    style = headingStyle,
                )
                // Padding comes after clickable, so the click area spans the full width, including
                // the 8dp horizontal inset.
                val modifier = baseModifier.fillMaxWidth().clickable(onClick = RunActionLambda(navItem))
                    .padding(horizontal = spacing)
                Row(modifier, horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = rowAlignment) {
                    val iconSize = 40.dp
                    // rememberImageUrl gets the subtitle and the 40dp size, while the box is 40dp
                    // with 2dp padding on every side, leaving 36dp by 36dp for the image.
                    RemoteImage(
                        rememberImageUrl(subtitle, iconSize),
                        baseModifier.width(iconSize).height(iconSize).padding(2.dp),
                    )
                    Text(title)
                }
            }
        } else {
            // Single row with icon and title
            val clickable = baseModifier.fillMaxWidth().clickable(onClick = RunRunnableLambda(navItem))
            val padding = 8.dp
            val padding2 = clickable.padding(horizontal = padding)
            Row(padding2, horizontalArrangement = Arrangement.spacedBy(padding), verticalAlignment = rowAlignment) {
                val iconSize = 40.dp
                RemoteImage(
                    rememberImageUrl(subtitle, iconSize),
                    baseModifier.width(iconSize).height(iconSize).padding(2.dp),
                )
                // Weight 1 with fill makes the title take all width left after the icon and
                // spacing, whereas in the route branch the title keeps its natural width.
                Text(
                    title,
                    baseModifier.weight(1.0f, true),
                )
            }
        }
    }
}
