/*
 * Builds the Compose Material widgets that show and edit progress on tracked stages, with each
 * stage's value stored as a percentage from 0 to 100 in the TrackingModel progress map, keyed by
 * stage id. TrackGroup edits one stage's entry with a slider or a check button and writes the
 * value back to the map. TrackCard wraps TrackSection in a card, which can be clickable.
 * TrackSection reads the same map to show an overall average and one ring per stage. TrackSection
 * and TrackOverview both collect the stage list from Tracking.stages, so rows, rings and legend
 * follow the same stage order.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.tellefen.android.tools.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.views.AppRippleTheme
import com.tellefen.android.tools.Tracking
import model.Stage
import model.TrackingModel

/**
 * Draws a pill-shaped label with a small round badge after the text. The pill background is color
 * at 12% alpha, and the badge background is progressColor at 30% alpha.
 */
@Composable
fun ShowTrackingProgress(
    text: String,
    progress: String,
    color: Color,
    progressColor: Color
) {
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(color.copy(alpha = 0.12f), CircleShape),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, Modifier.padding(start = 12.dp), color = color)
        // The 30 dp card gives the badge a fixed round size, so the progress text is centred in a
        // circle whatever its length.
        Card(Modifier.size(30.dp), shape = CircleShape) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .background(progressColor.copy(alpha = 0.3f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    progress,
                    color = color,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Edits the progress of a single stage. A local copy of the value drives the caption, the check
 * button and the slider, and an effect copies each new value into tracking.progress under
 * stage.id.
 */
@Composable
fun TrackGroup(title: String, tracking: TrackingModel, stage: Stage) {
    // The local state is keyed on the map instance, so passing a different progress map restarts
    // it from that map's value. getOrPut also inserts 0.0 into the map when the stage has no entry
    // yet, which means merely showing a group adds its stage to the map.
    var progress by remember(tracking.progress) {
        mutableStateOf(tracking.progress.getOrPut(stage.id) { 0.0 })
    }
    Column(
        modifier = Modifier
            .border(1.5.dp, stage.color, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .padding(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(title, fontWeight = FontWeight.Medium)
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(
                        "Completed ${progress.toInt()}%",
                        style = MaterialTheme.typography.caption
                    )
                }
            }
            // The check button shows only while a trackable stage is below 100. Tapping it sets
            // 100.0, which hides the button again and moves the slider to its end.
            AnimatedVisibility(visible = stage.isTrackable && progress < 100.0) {
                CompositionLocalProvider(
                    LocalContentColor provides stage.color,
                    LocalRippleTheme provides AppRippleTheme
                ) {
                    IconButton(onClick = { progress = 100.0 }) {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                }
            }
            // For stages that cannot be tracked, an info button opens the stage note in a
            // dropdown. The menu's expanded state is remembered inside this block, so it is
            // dropped whenever the block leaves the composition.
            AnimatedVisibility(visible = !stage.isTrackable && stage.note != null) {
                var expanded by remember { mutableStateOf(false) }
                IconButton(onClick = { expanded = true }) {
                    Icon(Icons.Default.Info, contentDescription = null, tint = stage.color)
                }
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier.fillMaxWidth(0.85f)
                ) {
                    Text(
                        stage.note.orEmpty(),
                        Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                }
            }
        }
        // With steps = 10 the slider has 12 positions, because steps counts only the positions
        // between the two ends. They sit 100/11 apart, so the second position is about 9.09 and
        // the caption shows "Completed 9%".
        Slider(
            value = progress.toFloat(),
            onValueChange = { progress = it.toDouble() },
            enabled = stage.isTrackable,
            valueRange = 0f..100f,
            steps = 10,
            colors = SliderDefaults.colors(
                thumbColor = stage.color,
                activeTrackColor = stage.color,
                inactiveTrackColor = stage.color.copy(alpha = 0.12f),
                activeTickColor = stage.color
            )
        )
    }
    // Write the slider value back into the tracking map whenever it changes.
    LaunchedEffect(progress) {
        // The effect also runs on first composition, so the starting value is written back once at
        // that point.
        tracking.progress[stage.id] = progress
    }
}

/**
 * A card whose content is a TrackSection. If onClick is given, the clickable Card overload is
 * used, and that overload requires the ExperimentalMaterialApi opt-in. Otherwise the plain Card is
 * used.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TrackCard(
    title: String,
    tracking: TrackingModel? = null,
    onClick: (() -> Unit)? = null,
    content: (@Composable ColumnScope.() -> Unit)? = null
) {
    // Both branches have the same modifier, shape and content and differ only in whether the card
    // responds to clicks.
    if (onClick != null) {
        Card(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            shape = RoundedCornerShape(8.dp)
        ) {
            TrackSection(title, tracking, content)
        }
    } else {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            shape = RoundedCornerShape(8.dp)
        ) {
            TrackSection(title, tracking, content)
        }
    }
}

/**
 * A flat strip showing every stage id in its stage color, in the order of Tracking.stages. It can
 * serve as a color key for the rings drawn by TrackSection.
 */
@Composable
fun TrackOverview() {
    // collectAsState with no initial value is the StateFlow form, so the current stage list is
    // available on the first frame.
    val stages by Tracking.stages.collectAsState()
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 2.5.dp
    ) {
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.medium,
            LocalTextStyle provides MaterialTheme.typography.caption
        ) {
            Row(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                stages.forEach { stage ->
                    Text(stage.id, color = stage.color)
                }
            }
        }
    }
}

/**
 * Shows the title, the overall percentage and one progress ring per stage, then any extra content
 * the caller passed in.
 */
@Composable
private fun TrackSection(
    title: String,
    tracking: TrackingModel?,
    content: (@Composable ColumnScope.() -> Unit)? = null
) {
    val stages by Tracking.stages.collectAsState()
    val overall by remember(tracking) {
        // The overall value is the plain mean of every value in the map, including ids that are
        // not in the current stage list. For example, 100, 50 and 0 give 50%. A null tracking
        // gives 0.0. An empty map gives NaN, which toInt turns into 0.
        derivedStateOf { tracking?.progress?.values?.average() ?: 0.0 }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            title,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.body1
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.medium,
                LocalTextStyle provides MaterialTheme.typography.caption
            ) {
                Text("${overall.toInt()}%")
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            for (stage in stages) {
                // key ties each ring's remembered state to its stage id, so it stays with the
                // right stage when the stage list is reordered or changes length.
                key(stage.id) {
                    val stageProgress by remember(tracking) {
                        derivedStateOf { tracking?.progress?.get(stage.id) ?: 0.0 }
                    }
                    // The indicator takes its color from the theme's primary color.
                    MaterialTheme(colors = MaterialTheme.colors.copy(primary = stage.color)) {
                        // Percentages are divided by 100 to get the 0 to 1 fraction the indicator
                        // expects. For example, 45.0 becomes 0.45. A stage with no map entry shows
                        // an empty ring.
                        CircularProgressIndicator(progress = (stageProgress / 100.0).toFloat())
                    }
                }
            }
        }
        // Extra content is added at the bottom of this column, below the rings, and uses the
        // column's 8 dp spacing.
        content?.invoke(this)
    }
}
