/*
 * Lays out the web-version banner as a full-width row. A text column takes up the free width, and
 * a green "visit now" box on the right opens the room link when tapped. The box stretches to the
 * row's height, so the text and the button always line up, whatever the text length.
 */
package com.tellefen.app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

class WebVersionContent(private val fragment: HomeFragment) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
                // IntrinsicSize.Min gives the row a finite height taken from its tallest child.
                // Without it, the box's fillMaxHeight would have no bound to fill.
                Row(
                        modifier = Modifier.fillMaxWidth(1f).height(IntrinsicSize.Min),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) makes the column take whatever width is left after the box is
                    // measured, so long text wraps instead of pushing the box off the row.
                    Column(
                            modifier = Modifier.weight(1f).padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                            horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.web_version),
                            style = MaterialTheme.typography.body1
                        )
                        // Medium content alpha dims the message below the title. It applies only
                        // to content drawn inside this provider.
                        CompositionLocalProvider(
                            LocalContentAlpha provides ContentAlpha.medium,
                            content = CommonComposables.webVersionMessage
                        )
                    }
                    // The order of the modifiers sets the sizes. Because clickable and background
                    // come before the sizing modifiers, both cover the full height, the padding
                    // and the minimum 90dp width, not just the text.
                    Box(
                            modifier = Modifier
                                    .clickable(onClick = OpenRoomLinkAction(fragment))
                                    .background(colorResource(R.color.md_green_500), RectangleShape)
                                    .fillMaxHeight()
                                    .widthIn(min = 90.dp)
                                    .padding(horizontal = 16.dp),
                            contentAlignment = Alignment.Center
                    ) {
                        // White text is set explicitly so that it stays readable on the green
                        // background, whatever the theme's content color.
                        Text(
                            text = stringResource(R.string.action_visit_now),
                            color = Color.White,
                            style = MaterialTheme.typography.button
                        )
                    }
                }
        }
    }
