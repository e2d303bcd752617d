package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import app.exam.catalog.Chapter

/**
 * Each tap navigates to the chart for this chapter's id and title.
 */
internal fun Modifier.clickable(fragment: ChaptersFragment, chapter: Chapter) =
    clickable(onClick = {
        fragment.navigate(
            ChapterSelectionFragmentDirections.chapterToPyqChart(
                chapter.id,
                chapter.title
            )
        )
    })
