/*
 * Draws the question navigation panel for a test: one collapsible card per question group, and
 * inside each a grid of circular question indicators. Each card's header shows the group title and
 * a horizontally scrolling row of count badges, one per question state. Tapping the header row or
 * its arrow button flips the group's isExpanded value. That value sets the header's bottom
 * padding, the arrow's rotation and whether the indicators are shown. Each indicator is colored by
 * its question's state and shrinks its label until it fits before drawing it. Tapping an indicator
 * posts a QuestionViewPagerEvent carrying that question's id to the default EventBus.
 */
package com.tellefen.android.tests.ui.navigation.test

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.ui.QuestionViewPagerEvent
import com.tellefen.jeemainpreparation.app.R
import org.greenrobot.eventbus.EventBus

/**
 * A 25dp circular color dot centered horizontally in its column, filled with the given color
 * resource at 80% alpha. The clip comes before the background, so the rectangular fill is cut to a
 * circle.
 */
@Composable
fun ColumnScope.JustBadge(
    color: Int,
) {
    Box(
        modifier =
            Modifier.size(25.dp)
                .height(25.dp)
                .clip(CircleShape)
                .align(Alignment.CenterHorizontally)
                .background(color = colorResource(color).copy(alpha = 0.8f), shape = RectangleShape),
    )
}

/**
 * Row version of JustBadge: an 18dp dot with the same 80% alpha fill, aligned by baseline within
 * the enclosing row so it lines up with the count text beside it.
 */
@Composable
fun RowScope.JustBadgeRow(
    color: Int,
) {
    Box(
        modifier =
            Modifier.size(18.dp).height(18.dp).clip(CircleShape).alignByBaseline().background(
                color = colorResource(color).copy(alpha = 0.8f),
                shape = RectangleShape
            ),
    )
}

/**
 * One group's card. The header always shows the title and counts, and the question indicators
 * appear only while the group is expanded. isGridMode only changes the spacing between indicators:
 * 8dp when true, 0dp when false.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuestionGroupCard(
    isGridMode: Boolean,
    group: TestNavigationModel.QuestionGroup
) {
      Card(
        shape = RectangleShape,
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {

            // 🔥 Header Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { group.isExpanded.value = !group.isExpanded.value }
                    .padding(
                        horizontal = 16.dp
                    ).padding(
                        top = 8.dp,
                        bottom = if (group.isExpanded.value) 0.dp else 8.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title and per-state counts
               Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp)) {

                   // The title takes the full width of the weighted column, so it stays left of
                   // the arrow button.
                   Text(
                       text = group.title,
                       modifier = Modifier.fillMaxWidth(),
                   )

                   // Horizontal scrolling keeps all five badge/count pairs on one line even when
                   // the card is too narrow for them.
                   Row(
                       modifier = Modifier
                           .fillMaxWidth()
                           .horizontalScroll(rememberScrollState()),
                       horizontalArrangement = Arrangement.spacedBy(8.dp)
                   ) {
                       // The pairs run attempted, attempted-and-marked, marked, seen, not seen.
                       // They use the same color resources as QuestionStateIndicator, so each
                       // count matches the circles of that state.
                       Row(
                           verticalAlignment = Alignment.CenterVertically,
                           horizontalArrangement = Arrangement.spacedBy(4.dp) // Small space between badge and text
                       ) {
                           JustBadgeRow(R.color.question_state_attempt)
                           Text(group.attemptedCount.value, style = MaterialTheme.typography.caption)
                       }

                       Row(
                           verticalAlignment = Alignment.CenterVertically,
                           horizontalArrangement = Arrangement.spacedBy(4.dp)
                       ) {
                           JustBadgeRow(R.color.question_state_attempt_marked)
                           Text(group.attemptedMarkedCount.value, style = MaterialTheme.typography.caption)
                       }

                       Row(
                           verticalAlignment = Alignment.CenterVertically,
                           horizontalArrangement = Arrangement.spacedBy(4.dp)
                       ) {
                           JustBadgeRow(R.color.question_state_marked)
                           Text(group.markedCount.value, style = MaterialTheme.typography.caption)
                       }

                       Row(
                           verticalAlignment = Alignment.CenterVertically,
                           horizontalArrangement = Arrangement.spacedBy(4.dp)
                       ) {
                           JustBadgeRow(R.color.question_state_seen)
                           Text(group.seenCount.value, style = MaterialTheme.typography.caption)
                       }

                       Row(
                           verticalAlignment = Alignment.CenterVertically,
                           horizontalArrangement = Arrangement.spacedBy(4.dp)
                       ) {
                           JustBadgeRow(R.color.question_state_not_seen)
                           // The not-seen count is read from the group's none value.
                           Text(group.none.value, style = MaterialTheme.typography.caption)
                       }
                   }
               }

                // Both this button and the header row's click flip the same flag. The 180°
                // rotation turns the down arrow upward while the group is expanded.
                IconButton(
                    onClick = { group.isExpanded.value = !group.isExpanded.value },
                    modifier = Modifier.rotate(if (group.isExpanded.value) 180f else 0f)
                ) {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                    )
                }
            }

            // 🔥 Animated Question States
            AnimatedVisibility(
                visible = group.isExpanded.value
            ) {

                // The header drops its bottom padding to 0dp when expanded, so this content starts
                // right under the counts.
                Column(
                    modifier = Modifier
                        .padding(vertical = 2.dp)
                ) {
                    // Indicators wrap onto new lines as the width fills. With 0dp spacing outside
                    // grid mode, the 35dp circles sit edge to edge.
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 10.dp
                            ),
                        horizontalArrangement = Arrangement.spacedBy(
                            if (isGridMode) 8.dp else 0.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(
                            if (isGridMode) 8.dp else 0.dp
                        )
                    ) {
                        // One indicator per question, in the order of the group's question list.
                        group.questions.forEach { q ->
                            QuestionStateIndicator(q)
                        }
                    }

                    // Adds the 8dp bottom gap that the header gives up while the group is
                    // expanded.
                    Spacer(
                      modifier = Modifier.height(8.dp)
                    )

                }
            }

        }
    }

}

/**
 * A full-width rectangular card whose only child is an empty full-width box with no height of its
 * own.
 */
@Composable
fun Divider(){
    Card(
        shape = RectangleShape,
        modifier = Modifier.fillMaxWidth()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

/**
 * A legend entry with a dot above a centered caption. weight(1f) gives every entry in the row an
 * equal share of the width, so four entries take a quarter each.
 */
@Composable
fun RowScope.StateInfoItem(
    title: String,
    color: Int,
) {
    Column(
        modifier = Modifier
            .weight(1f),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        JustBadge(color)
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.caption,
        )
    }
}

/**
 * A 35dp tappable circle showing the question's label in its state color.
 */
@Composable
fun QuestionStateIndicator(q: TestNavigationModel.QuestionGroup.GroupQuestion) {

    // Any state not listed here falls to the not-seen color.
    val stateColor = colorResource(
        when (q.state) {
            QuestionState.ATTEMPTED -> R.color.question_state_attempt
            QuestionState.ATTEMPTED_MARKED -> R.color.question_state_attempt_marked
            QuestionState.MARKED -> R.color.question_state_marked
            QuestionState.SEEN -> R.color.question_state_seen
            else -> R.color.question_state_not_seen
        }
    )

    // 🔹 Text style, shrunk until the label fits
    val initialStyle = MaterialTheme.typography.body1
    // The style is remembered across recompositions, so each shrink builds on the last one instead
    // of starting again from body1.
    var textStyle by remember { mutableStateOf(initialStyle) }
    // Stays false until a layout fits. The drawWithContent block below reads it, so no oversized
    // pass is ever painted.
    var readyToDraw by remember { mutableStateOf(false) }
    // The circle is the state color at 12% alpha, while the label uses the full color.
    Surface(
        shape = CircleShape,
        color = stateColor.copy(alpha = 0.12f),
        modifier = Modifier
            .size(35.dp)
            .height(35.dp)
            .clip(CircleShape)
            .clickable {
                // This file only posts the event. Moving to the question is left to whatever
                // subscribes to QuestionViewPagerEvent on the default bus.
                EventBus.getDefault().post(QuestionViewPagerEvent(q.question.id))
            },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Clip overflow keeps a too-large label from spilling outside the circle during the
            // passes before it fits.
            Text(
                text = q.label,
                color = stateColor,
                style = textStyle,
                modifier = Modifier.drawWithContent {
                    // Drawing is skipped entirely until the fitting size is locked, so the label
                    // appears once at its final size.
                    if (readyToDraw) drawContent()
                },
                textAlign = TextAlign.Center,

                overflow = TextOverflow.Clip,
                onTextLayout = { layoutResult ->
                    if (!readyToDraw) {
                        // Each overflowing layout cuts the font size by 10%. Setting the style
                        // triggers a new layout and another callback, so 16sp becomes 14.4sp, then
                        // 12.96sp, until a layout fits in both width and height.
                        if (layoutResult.didOverflowHeight || layoutResult.didOverflowWidth) {
                            // copy keeps every other attribute of the style and changes only the
                            // font size.
                            textStyle = textStyle.copy(
                                fontSize = textStyle.fontSize * 0.9f
                            )
                        } else {
                            // Final size locked
                            readyToDraw = true
                        }
                    }
                }
            )
        }
    }

}
