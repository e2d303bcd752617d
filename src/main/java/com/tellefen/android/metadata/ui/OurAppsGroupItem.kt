/*
 * Draws one group of the app list: the pair's first value as an h6 title and its second value as a
 * horizontally scrolling row whose items OurAppsRowContent builds, with 8dp between the title, the
 * row and each app.
 */
package com.tellefen.android.metadata.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class OurAppsGroupItem(
  private val items: List<Pair<String, List<OurAppsFragment.App>>>,
  private val fragment: OurAppsFragment,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // The index must lie within items, or the lookup throws IndexOutOfBoundsException;
    // OurAppsListItems only passes indexes below the list size.
    val group = items[index]
    val spacing = 8.dp
    // Column with the group title and its horizontal row of apps
    Column(Modifier.fillMaxWidth(1.0f), Arrangement.spacedBy(spacing)) {
      // 16 pads the title and the row content horizontally, while 8 separates the rows and the
      // apps.
      val padding = 16.dp
      Text(group.first, Modifier.fillMaxWidth(1.0f).padding(horizontal = padding), style = MaterialTheme.typography.h6)
      // Content padding insets the first and last app by 16dp while the row can still scroll into
      // that space, so the apps line up with the title.
      LazyRow(
        Modifier.fillMaxWidth(1.0f),
        contentPadding = PaddingValues(horizontal = padding),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        content = OurAppsRowContent(group, fragment),
      )
    }
  }
}
