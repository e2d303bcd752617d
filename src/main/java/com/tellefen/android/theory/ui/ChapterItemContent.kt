/*
 * Draws the body of one chapter card: the chapter title above a full-width pill-shaped "View"
 * button, spaced 8dp apart inside 16dp padding. Pressing the button runs OpenTheoryViewLambda for
 * this chapter, which navigates to the theory view.
 */
package com.tellefen.android.theory.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.exam.catalog.Chapter

internal class ChapterItemContent(chapter: Chapter, fragment: ChaptersFragment) {
    private val selected = chapter
    private val chaptersFragment = fragment

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = selected.title, style = MaterialTheme.typography.body1)
            // The click handler captures the chapter this row shows, so each button opens its own
            // chapter.
            Button(
                onClick = OpenTheoryViewLambda(selected, chaptersFragment),
                modifier = Modifier.fillMaxWidth(),
                shape = CircleShape
            ) {
                Text(text = "View")
            }
        }
    }
}
