/*
 * Holds reusable Compose UI pieces as lambda-valued properties of one object, so screens can pass
 * them straight into slot parameters instead of writing them inline. The receiver type sets where
 * each piece fits: RowScope for button content, LazyGridItemScope for grid items, and no receiver
 * for plain slots. The two larger blocks, needMoreSpace and telegramSupport, call the smaller
 * message lambdas. They wrap those messages in medium content alpha so they render dimmer than
 * their headings.
 */
package com.tellefen.app.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import images.rememberImageUrl as imageForSize
import com.tellefen.jeemainpreparation.app.R
import ui.RemoteImage as NetworkImage

object CommonComposables {

    /**
     * The RowScope receiver lets this lambda be passed directly as a Material Button's content
     * slot; it supplies only the label text.
     */
    val changeExamButton: @Composable RowScope.() -> Unit = {
        Text(
                text = stringResource(
                        R.string.action_change_exam
                ),
        )
    }

    /**
     * Filling the cell at h6 makes this read as a section heading, but it fills the whole grid
     * width only when the item also spans the full line.
     */
    val toolsTitle: @Composable LazyGridItemScope.() -> Unit = {
        Text(
                text = stringResource(
                        R.string.tools
                ),
                modifier = Modifier.fillMaxWidth(
                        1.0.toFloat()
                ),
                style = MaterialTheme.typography.h6,
        )
    }

    /**
     * Same layout as toolsTitle with a different string; change both together to keep the section
     * headings consistent.
     */
    val helpOthersTitle: @Composable LazyGridItemScope.() -> Unit = {
        Text(
                text = stringResource(
                        R.string.help_others
                ),
                modifier = Modifier.fillMaxWidth(
                        1.0.toFloat()
                ),
                style = MaterialTheme.typography.h6,
        )
    }

    /**
     * Body2 text with no width modifier, so it wraps to whatever width the caller's slot gives it.
     */
    val webVersionMessage: @Composable () -> Unit = {
        Text(
                text = stringResource(
                        R.string.web_version_message
                ),
                style = MaterialTheme.typography.body2,
        )
    }

    val needMoreSpaceMessage: @Composable () -> Unit = {
        Text(
                text = stringResource(
                        R.string.need_more_space_message
                ),
                style = MaterialTheme.typography.body2,
        )
    }

    /**
     * Stacked notice: a heading, a dimmed explanation, then a primary-coloured caption, each 16.dp
     * apart inside 16.dp padding.
     */
    val needMoreSpace: @Composable () -> Unit = {
        Column(
                modifier = Modifier.fillMaxWidth(
                        1.0.toFloat()
                ).padding(
                        16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(
                        16.dp
                ),
        ) {
            Text(
                    text = stringResource(
                            R.string.need_more_space
                    ),
                    modifier = Modifier.fillMaxWidth(
                            1.0.toFloat()
                    ),
                    style = MaterialTheme.typography.body1,
            )
            // Medium alpha applies only to composables inside this provider, so
            // needMoreSpaceMessage draws dimmer while the heading above keeps full alpha. Text
            // picks it up because the message sets no explicit color.
            CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium,
                    content = needMoreSpaceMessage
            )
            // With no fillMaxWidth here, TextAlign.Center centres lines only within the text's own
            // measured width, not across the column.
            Text(
                    text = stringResource(
                            R.string.subscription_learn_more
                    ),
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption,
            )
        }
    }


    val telegramSupportMessage: @Composable () -> Unit = {
        Text(
                text = stringResource(
                        R.string.telegram_support_message
                ),
                style = MaterialTheme.typography.caption,
        )
    }


    /**
     * One row: a fixed 30.dp icon, then a text column taking the remaining width, with vertical
     * centring keeping the icon level with that column.
     */
    val telegramSupport: @Composable () -> Unit = {
        Row(
                modifier = Modifier.fillMaxWidth(
                        1.0.toFloat()
                ).padding(
                        horizontal = 16.dp,
                        vertical = 12.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(
                        8.dp
                ),
                verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 30.dp size passed to imageForSize matches the 30.dp box. Keep the two in step when
            // resizing the icon.
            NetworkImage(
                    imageForSize(
                            "https://app-assets.cdn.example/fly/@width/image/telegram.png",
                            30.dp
                    ),
                    Modifier.width(
                            30.dp
                    ).height(
                            30.dp
                    ),
            )
            // weight(1f) gives this column all the width left after the icon and the 8.dp gap, so
            // long messages wrap instead of widening the row.
            Column(
                    modifier = Modifier.weight(
                            1.0.toFloat()
                    ),
                    verticalArrangement = Arrangement.spacedBy(
                            8.dp
                    ),
            ) {
                Text(
                        text = stringResource(
                                R.string.telegram_support
                        ),
                )
                // Same dimming pattern as needMoreSpace: only the support message draws at medium
                // alpha, and the title above stays at full strength.
                CompositionLocalProvider(
                        LocalContentAlpha provides ContentAlpha.medium,
                        content = telegramSupportMessage
                )
            }
        }
    }

    val skipButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Skip",
        )
    }
    /**
     * Label-only Button content, used the same way as changeExamButton.
     */
    val imInButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                R.string.action_i_m_in
            ),
        )
    }
}
