/*
 * Draws the panel where the user sets how many questions the test gets: the total available, a
 * minus/plus stepper around the current maximum, and three sections that show only under set
 * conditions. All inputs are Compose state, so reading them here recomposes the panel whenever the
 * handlers or other code change them. Minus stays enabled while the maximum is above 0, and plus
 * stays enabled while it is below both the total and 200.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Renders the question-limit + batching stepper panel. */
@Composable
fun QuestionLimitContent(
    totalQuestions: State<Long>,
    maxQuestions: MutableLongState,
    pages: MutableState<List<Pair<Long, Long>>>,
    pagePosition: MutableIntState,
) {
    Column(
        Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = "Total Questions available is ${totalQuestions.value}")
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Max Questions")
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The handler is remembered by its state holder, not by the holder's value, so it
                // is rebuilt only when a different MutableLongState is passed.
                IconButton(
                    onClick = remember(maxQuestions) { DecreaseMaxQuestions(maxQuestions) },
                    enabled = maxQuestions.longValue > 0L,
                    content = ChapterComposables.minusIconContent
                )
                Text(text = maxQuestions.longValue.toString())
                IconButton(
                    onClick = remember(maxQuestions, totalQuestions) {
                        IncreaseMaxQuestions(maxQuestions, totalQuestions)
                    },
                    enabled = totalQuestions.value > maxQuestions.longValue &&
                        maxQuestions.longValue < 200L,
                    content = ChapterComposables.addIconContent
                )
            }
        }
        // Batches appear only when the page list has two or more entries.
        AnimatedVisibility(visible = pages.value.size > 1) {
            BatchesSection(pages, pagePosition)
        }
        // Example: with total 150, max 50 shows the notice, while max 0 or max 150 hides it.
        AnimatedVisibility(
            visible = maxQuestions.longValue in 1L until 200L &&
                totalQuestions.value > maxQuestions.longValue
        ) {
            MaxQuestionsNotice(maxQuestions, totalQuestions)
        }
        // Covers 200 ≤ max < total. For example, with total 350 and max 200, plus is disabled and
        // this note shows in place of the notice.
        AnimatedVisibility(
            visible = maxQuestions.longValue in 200L until totalQuestions.value,
            content = ChapterComposables.batchNoteContent
        )
    }
}
