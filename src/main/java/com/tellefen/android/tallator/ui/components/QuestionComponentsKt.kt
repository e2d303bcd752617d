/*
 * Builds the Compose pieces for a question navigator. GroupItem draws a card with a clickable
 * header that shows a group's title and its per-state counts. Below the header, an animated body
 * appears or disappears as the header toggles. StateLegend explains the same state colours, and
 * QuestionPositionBadge draws one numbered circle per question. All of them read colours from the
 * same question_state_* resources, so a count, a legend entry and a badge for the same state share
 * a colour. Which set of states is shown depends on isTest: test mode tracks marking, and practice
 * mode tracks correct and wrong.
 */
package com.tellefen.android.tallator.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tellefen.android.core.models.QuestionState
import quiz.question.Question
import com.tellefen.jeemainpreparation.app.R

/**
 * Renders one collapsible navigation group. The expanded flag lives in group.isExpanded, so it
 * survives outside this composable. A local MutableTransitionState drives the animation. Both
 * clickable areas in the header flip the transition target first and then copy it back into the
 * group, which keeps the two in step. isGrid and onSelect are only passed through to the body.
 */
@Composable
fun GroupItem(
    group: NavigationGroup,
    isTest: Boolean,
    isGrid: Boolean,
    onSelect: (Question) -> Unit
) {
    // The theme is read once here and passed down, so the body content does not query it again.
    val isDarkTheme = isSystemInDarkTheme()
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 1.dp
    ) {
        // The transition starts at false and targets the group's stored flag. If the group was
        // already expanded, the body animates open on first composition instead of appearing
        // instantly. remember has no key, so later changes to group.isExpanded made elsewhere do
        // not reset this state.
        val expandedState = remember {
            MutableTransitionState(false).apply { targetState = group.isExpanded.value }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Header with expand/collapse button
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The flip is based on targetState rather than currentState. A tap during
                        // a running animation therefore reverses it at once. For example, tapping
                        // while the body is opening sets the target back to false.
                        expandedState.targetState = !expandedState.targetState
                        group.isExpanded.value = expandedState.targetState
                    }
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // weight(1f) lets the title and counts take all the width the fixed-size
                // IconButton leaves over.
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        text = group.title,
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.body1
                    )
                    // The counts row scrolls sideways, so five badges with their numbers never
                    // push the expand icon off the card on narrow screens.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each count is shown as its text value, which is already a String, next
                        // to a small badge of the matching colour. Test mode shows attempted,
                        // attempted-and-marked, marked, seen and not-seen counts, in that order.
                        if (isTest) { // Display different stats for test and practice modes
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                JustBadgeRow(color = R.color.question_state_attempt)
                                Text(text = group.attempted.value, style = MaterialTheme.typography.caption)
                            }
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                JustBadgeRow(color = R.color.question_state_attempt_marked)
                                Text(text = group.attemptedMarked.value, style = MaterialTheme.typography.caption)
                            }
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                JustBadgeRow(color = R.color.question_state_marked)
                                Text(text = group.marked.value, style = MaterialTheme.typography.caption)
                            }
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                JustBadgeRow(color = R.color.question_state_seen)
                                Text(text = group.seen.value, style = MaterialTheme.typography.caption)
                            }
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                JustBadgeRow(color = R.color.question_state_not_seen)
                                Text(text = group.none.value, style = MaterialTheme.typography.caption)
                            }
                        } else {
                            // Practice mode swaps the marking counts for correct and wrong, then
                            // shows attempted, seen and not-seen.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                JustBadgeRow(color = R.color.question_state_correct)
                                Text(text = group.correct.value, style = MaterialTheme.typography.caption)
                            }

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                JustBadgeRow(color = R.color.question_state_wrong)
                                Text(text = group.wrong.value, style = MaterialTheme.typography.caption)
                            }

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                JustBadgeRow(color = R.color.question_state_attempt)
                                Text(text = group.attempted.value, style = MaterialTheme.typography.caption)
                            }

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                JustBadgeRow(color = R.color.question_state_seen)
                                Text(text = group.seen.value, style = MaterialTheme.typography.caption)
                            }

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                JustBadgeRow(color = R.color.question_state_not_seen)
                                Text(text = group.none.value, style = MaterialTheme.typography.caption)
                            }
                        }
                    }
                }
                // Expand/Collapse button
                IconButton( // on below line we are adding on click for our icon button.
                    onClick = {
                        expandedState.targetState = !expandedState.targetState
                        group.isExpanded.value = expandedState.targetState
                    }
                ) {
                    // The icon follows the target state, not the animation progress, so it changes
                    // as soon as the header is tapped.
                    Icon(
                        imageVector = if (expandedState.targetState) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                        contentDescription = null
                    )
                }
            }

            // Only the body animates; the header stays visible. QuestionGroupContent is called
            // with the options, and its result is then invoked with this AnimatedVisibilityScope
            // as its argument.
            AnimatedVisibility(visibleState = expandedState) {
                QuestionGroupContent(isGrid = isGrid, group = group, isDarkTheme = isDarkTheme, onSelect = onSelect)(this)
            }
        }
    }
}
/**
 * A 25dp filled circle used in legend columns, centred horizontally in its column. color is a
 * colour resource id, drawn at 80% opacity so every badge has the same slightly softened tone.
 */
@Composable
fun ColumnScope.JustBadge(color: Int) {
    Box(
        modifier = Modifier
            .width(25.dp)
            .height(25.dp) // Adjust badge size as needed
            .clip(CircleShape)
            .align(Alignment.CenterHorizontally)
            .background(colorResource(id = color).copy(alpha = 0.8f))
    )
}
/**
 * The smaller 18dp variant for rows, used next to count text in GroupItem. It keeps the same 80%
 * opacity as JustBadge so both sizes look alike.
 */
@Composable
fun RowScope.JustBadgeRow(color: Int) {
    Box(
        modifier = Modifier
            .width(18.dp)
            .height(18.dp) // Adjust badge size as needed
            .clip(CircleShape)
            .alignByBaseline()
            .background(colorResource(id = color).copy(alpha = 0.8f))
    )
}
/**
 * Draws a key that maps each badge colour to a state name. The entries are split by isTest to
 * match the counts GroupItem shows in the same mode. Every entry is a weight(1f) column, so items
 * in a row share its width equally.
 */
@Composable
fun StateLegend(
    isTest: Boolean
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 1.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Practice legend has two rows. With two entries, each takes half the width; with
            // three, each takes a third. Seen and not-seen sit on top, and correct, wrong and
            // attempted sit below.
            if (!isTest) {
                // First row
                Row(modifier = Modifier.fillMaxWidth()) {
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        JustBadge(color = R.color.question_state_seen)
                        Text("Seen", modifier = Modifier.align(Alignment.CenterHorizontally), style = MaterialTheme.typography.caption)
                    }
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        JustBadge(color = R.color.question_state_not_seen)
                        Text("Not Seen", modifier = Modifier.align(Alignment.CenterHorizontally), style = MaterialTheme.typography.caption)
                    }
                }
                // Second row
                Row(modifier = Modifier.fillMaxWidth()) {
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        JustBadge(color = R.color.question_state_correct)
                        Text("Correct", modifier = Modifier.align(Alignment.CenterHorizontally), style = MaterialTheme.typography.caption)
                    }
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        JustBadge(color = R.color.question_state_wrong)
                        Text("Wrong", modifier = Modifier.align(Alignment.CenterHorizontally), style = MaterialTheme.typography.caption)
                    }
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        JustBadge(color = R.color.question_state_attempt)
                        Text("Attempted", modifier = Modifier.align(Alignment.CenterHorizontally), style = MaterialTheme.typography.caption)
                    }
                }
            } else {
                // Test mode legend
                Row(modifier = Modifier.fillMaxWidth()) {
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        JustBadge(color = R.color.question_state_seen)
                        Text("Seen", modifier = Modifier.align(Alignment.CenterHorizontally), style = MaterialTheme.typography.caption)
                    }
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        JustBadge(color = R.color.question_state_not_seen)
                        Text("Not Seen", modifier = Modifier.align(Alignment.CenterHorizontally), style = MaterialTheme.typography.caption)
                    }
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        JustBadge(color = R.color.question_state_attempt)
                        Text("Attempted", modifier = Modifier.align(Alignment.CenterHorizontally), style = MaterialTheme.typography.caption)
                    }
                }
                // Second test-mode row: the two marking states, each taking half the width.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        JustBadge(color = R.color.question_state_marked)
                        Text("Marked", modifier = Modifier.align(Alignment.CenterHorizontally), style = MaterialTheme.typography.caption)
                    }
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        JustBadge(color = R.color.question_state_attempt_marked)
                        Text("Attempted & Marked", modifier = Modifier.align(Alignment.CenterHorizontally), style = MaterialTheme.typography.caption)
                    }
                }
            }
        }
    }
}

/**
 * Draws a 35dp circle showing a question's position, coloured by its state, and calls onClick when
 * tapped. isRight only matters for ANSWERED. For example, an answered question with isRight false
 * in dark theme gets a faint wrong-colour tint with its number in full wrong colour.
 */
@Composable
fun QuestionPositionBadge(
    position: String,
    state: QuestionState,
    isRight:Boolean,
    isDarkTheme: Boolean,
    onClick: () -> Unit = {}
) {
    val body1 = MaterialTheme.typography.body1
    // The font-size override is built once and kept across recompositions, so a new copy of the
    // style is not made on every frame.
    val textStyle = remember { body1.copy(fontSize = 17.5.sp) }
    // Get the state-specific color from resources
    val stateColor = colorResource(id = when(state) {
        // Each explicit state maps to its own colour resource. Any state not listed falls through
        // to the else branch and is drawn as not seen.
        QuestionState.SEEN -> {R.color.question_state_seen}
        QuestionState.MARKED -> {R.color.question_state_marked}
        QuestionState.ATTEMPTED -> {R.color.question_state_attempt}
        QuestionState.ATTEMPTED_MARKED -> {R.color.question_state_attempt_marked}
        // ANSWERED is the only state split by correctness, using the correct or wrong colour.
        QuestionState.ANSWERED -> {
            if (isRight) R.color.question_state_correct else R.color.question_state_wrong
        }
        else -> R.color.question_state_not_seen
    })
    // Recomputed only when the resolved colour changes. In dark theme the fill is a 12% tint; in
    // light theme it is the full colour.
    val backgroundColor = remember(stateColor) {
        stateColor.copy(alpha = if (isDarkTheme) 0.12f else 1.0f)
    }
    // Light theme puts normal surface text on the solid fill. Dark theme instead shows the number
    // in the state colour, so it stays readable over the faint tint.
    val textColor=if (!isDarkTheme) {
        MaterialTheme.colors.onSurface
    } else {
        stateColor
    }
    // The fill is drawn as a circle first. The clip after it keeps the clickable ripple inside the
    // circle as well, rather than the square bounds.
    Box(
        modifier = Modifier
            .width(35.dp)
            .height(35.dp)
            .background(backgroundColor, CircleShape)
            .clip(CircleShape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // Overflow is clipped, not ellipsized. A position too wide for 35dp is cut at the edge, so
        // an ellipsis never replaces its digits.
        Text(
            text = position,
            color = textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            style = textStyle
        )
    }
}
