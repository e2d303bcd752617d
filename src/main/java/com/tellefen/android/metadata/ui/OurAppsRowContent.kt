/*
 * Lays out one horizontal row of apps as 150 dp cards, each showing an 80 dp icon above its
 * centered, semi-bold title and opening the app through OurAppOpenAction when tapped. Only the
 * pair's second element, the list of apps, is read here. Item keys come from OurAppUrlSelector for
 * each app, while NoKeyLambda makes the content type null for every item.
 */
package com.tellefen.android.metadata.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.ExperimentalMaterialApi
import images.rememberImageUrl
import ui.RemoteImage

internal class OurAppsRowContent(
    private val pair: Pair<String, List<OurAppsFragment.App>>,
    private val fragment: OurAppsFragment,
) : (LazyListScope) -> Unit {

    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(row: LazyListScope) {
        val apps = pair.second
        // Keys must be non-null and unique within the list: the !! throws if the selector yields
        // null, and two apps giving the same key make the lazy list throw.
        row.items(
            count = apps.size,
            key = { index -> OurAppUrlSelector(apps[index])!! },
            contentType = { index -> NoKeyLambda(apps[index]) },
        ) { index ->
            val app = apps[index]
            // Keyed on fragment and app, so each item keeps one action across recompositions and
            // gets a new one only when either changes.
            val action = remember(fragment, app) { OurAppOpenAction(fragment, app) }
            Surface(
                onClick = action,
                modifier = Modifier.width(150.dp),
            ) {
                // With 16 dp padding on each side, the 150 dp card leaves 118 dp of content width,
                // enough for the centered 80 dp icon.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The image URL is requested at the same 80 dp the image is laid out at; the
                    // shadow uses the rounded 8 dp shape.
                    RemoteImage(
                        rememberImageUrl(app.icon, 80.dp),
                        Modifier
                            .width(80.dp)
                            .height(80.dp)
                            .shadow(4.dp, RoundedCornerShape(8.dp))
                            .align(Alignment.CenterHorizontally),
                    )
                    // Full width with centered alignment keeps titles centered under the icon even
                    // when they are narrower than the card.
                    Text(
                        text = app.title,
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.SemiBold),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
