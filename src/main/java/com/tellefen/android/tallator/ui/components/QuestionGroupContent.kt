/*
 * Renders the questions of one NavigationGroup as AnimatedVisibility content, either as a wrapping
 * grid of position badges or as a vertical list of rows showing a badge and an excerpt. Both
 * layouts read group.questions and each item's state, isRight and excerpt through .value, so the
 * content follows those holders. Taps reach onSelect through GridQuestionClickHandler on the badge
 * in grid mode, or through ListQuestionClickHandler on the whole row in list mode.
 */
package com.tellefen.android.tallator.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import quiz.question.Question

/**
 * isGrid chooses the layout on each invocation; isDarkTheme is only forwarded to every
 * QuestionPositionBadge.
 */
class QuestionGroupContent(
    private val isGrid: Boolean,
    private val group: NavigationGroup,
    private val isDarkTheme: Boolean,
    private val onSelect: (Question) -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @OptIn(ExperimentalLayoutApi::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        val modifier = Modifier
        if (isGrid) {
            val spacing = 8f
            // Grid mode wraps badges onto new lines, 8 dp apart horizontally and 4 dp vertically,
            // with an 8 dp inset at the sides and 16 dp at the bottom.
            FlowRow(
                modifier.fillMaxWidth(1.0f).padding(horizontal = spacing.dp).padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(spacing.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
            val questions = group.questions
            // group.questions must hold a List of NavigationQuestion, which the UNCHECKED_CAST
            // suppression on invoke covers; an empty list gives an empty FlowRow.
            for (item in questions.value as List<NavigationGroup.NavigationQuestion>) {
                // Each badge gets its own handler, so a tap selects that item's question only.
                QuestionPositionBadge(
                    item.position, item.state.value, item.isRight.value, isDarkTheme,
                    GridQuestionClickHandler(onSelect, item)
                )
            }
            }
        } else {
            val spacing = 8f
            // List mode stacks full-width rows with 8 dp between them.
            Column(modifier.fillMaxWidth(1.0f), verticalArrangement = Arrangement.spacedBy(spacing.dp)) {
            val questions = group.questions
            for (item in questions.value as List<NavigationGroup.NavigationQuestion>) {
                // The row modifier carries this item's ListQuestionClickHandler, which is why the
                // badge below gets none instead.
                val rowModifier = modifier.fillMaxWidth(1.0f).clickable(onClick = ListQuestionClickHandler(onSelect, item)).padding(spacing.dp)
                // Badge and excerpt sit side by side, 8 dp apart and centred vertically; because
                // padding comes after clickable, the 8 dp padding lies inside the tap area.
                Row(rowModifier, horizontalArrangement = Arrangement.spacedBy(spacing.dp), verticalAlignment = Alignment.CenterVertically) {
                QuestionPositionBadge(
                    item.position, item.state.value, item.isRight.value, isDarkTheme,
                )
                // The excerpt is read from its holder on every composition and drawn in the
                // theme's caption style.
                Text(item.excerpt.value, style = MaterialTheme.typography.caption)
                }
            }
            }
        }
    }
}
