/*
 * Draws one card of the chapters screen for a Chapter item: a subject title with a "SELECT ALL"
 * link, then one row per chapter with a check box. Every tap stores a new set in the fragment's
 * activity-scoped viewModel.selectedChapters, which is Compose state, so the card recomposes. A
 * set that differs from the one papers were last loaded for makes getPapers clear the paper
 * selection and fetch again.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.models.Chapter

@Composable
fun ChaptersFragment.ChaptersContent(item: Chapter) {
    Card(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f),
        shape = RectangleShape,
        elevation = 1.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.subjectInfo?.title ?: "",
                    style = MaterialTheme.typography.h6,
                )
                Text(
                    modifier = Modifier.clickable {
                        // Replaces the whole selection with this card's chapters, so chapters
                        // checked in other cards are unchecked: with A and B here and C checked
                        // elsewhere, the set becomes {A, B}.
                        viewModel.selectedChapters = item.chapters.toSet()
                    },
                    text = "SELECT ALL",
                    style = MaterialTheme.typography.caption.copy(
                        color = MaterialTheme.colors.primary,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }

            for (chapter in item.chapters) {
                // The selection set is part of the key, so any change to it gives every row a new
                // identity and composes it again from scratch.
                key(chapter, viewModel.selectedChapters) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(fraction = 1f)
                            .padding(start = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Dims the chapter titles below the subject title by lowering the content
                        // alpha.
                        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                            Text(
                                modifier = Modifier.weight(1f),
                                text = chapter.title,
                                style = MaterialTheme.typography.subtitle1,
                            )
                        }
                        Checkbox(
                            checked = viewModel.selectedChapters.contains(chapter),
                            onCheckedChange = {
                                viewModel.selectedChapters = if (it) {
                                    viewModel.selectedChapters + chapter
                                } else {
                                    viewModel.selectedChapters - chapter
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}
