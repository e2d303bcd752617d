/*
 * Opens chapter screens: the invokable class builds a stats deep link from the chapter id, and the
 * modifier extension navigates to the chart destination with the chapter's id and title.
 */
package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import app.exam.catalog.Chapter
import com.tellefen.android.design.navigateToDeepLink
import navutils.NavUtils

class ChapterStatsNavigation2(
    private val chaptersFragment: ChaptersFragment,
    private val chapter: Chapter
) : () -> Unit {
    override fun invoke() {
        val navController = NavUtils.findNavController(chaptersFragment)
        // Encoding keeps an id with reserved characters in one path segment, so "a/b" becomes
        // "a%2Fb".
        val chapterId = Uri.encode(chapter.id)
        val chapterStatsUrl = "past-question--pyq-stats/{id}".replace("{id}", chapterId)
        navigateToDeepLink(navController, chapterStatsUrl)
    }
}

internal fun Modifier.clickable(fragment: ChaptersFragment, chapter: Chapter) =
    clickable(onClick = {
        fragment.navigate(
            ChapterSelectionFragmentDirections.chapterToPyqChart(
                chapter.id,
                chapter.title
            )
        )
    })
