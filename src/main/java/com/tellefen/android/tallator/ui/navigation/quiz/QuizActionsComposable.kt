/*
 * Renders the right-aligned, clickable action row of a quiz: a label plus the start icon, and a
 * tap navigates through NavigateQuizLambda. The label depends on two states. Attempted quizzes
 * offer the analysis; otherwise, whether a saved session exists decides between starting and
 * resuming. Both states are read during composition, so a change recomposes the row with the new
 * label.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.models.QuizSummary
import icons.startQuizIcon
import session.QuizSessionEntity

class QuizActionsComposable(
    private val fragment: QuizHomeFragment,
    private val quizMetadata: QuizSummary,
    private val isAttempted: State<Boolean>,
    private val session: State<QuizSessionEntity?>,
    private val columnScope: ColumnScope
) {
    @Composable
    operator fun invoke() {
        // align exists only inside ColumnScope, so the modifier is built in the passed-in scope,
        // and this row must be placed in that Column.
        val rowModifier = with(columnScope) {
            // clip comes before clickable so the ripple stays inside the rounded corners. Padding
            // after clickable makes the padded area part of the touch target.
            Modifier
                .clip(RoundedCornerShape(4))
                .clickable(onClick = NavigateQuizLambda(fragment, quizMetadata, isAttempted)::invoke)
                .padding(8.dp)
                .align(Alignment.End)
        }

        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Attempted takes precedence, so an attempted quiz with a leftover session still shows
            // "View Analysis". A null session means there is nothing to resume.
            val actionsLabel = if (isAttempted.value) "View Analysis"
            else if (session.value == null) "Start Quiz"
            else "Resume Quiz"

            Text(
                text = actionsLabel
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                imageVector = startQuizIcon,
                contentDescription = "Start Quiz",
                modifier = Modifier.size(15.dp),
                tint = LocalContentColor.current
            )
        }
    }
}
