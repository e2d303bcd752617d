/*
 * Returns a click handler that collapses the topic menu and then navigates to a practice-stats
 * route built from the chapter topic's metaId and title.
 */
package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import com.tellefen.android.design.navigateWithOptions
import app.exam.catalog.ChapterTopic

/**
 * Uri.encode escapes slashes and spaces, so a title such as "Work/Energy" stays inside its one
 * path segment.
 */
@Suppress("FunctionName")
fun ChapterStatsNavigation(
    fragment: ChapterTopicsFragment,
    topic: ChapterTopic,
    isMenuExpanded: MutableState<Boolean>,
): () -> Unit = {
    isMenuExpanded.value = false
    val navController = fragment.findNavController()
    val path = "past-question--chapter-pyq-practice-stats/{id}/{title}"
        .replace("{id}", Uri.encode(topic.metaId))
        .replace("{title}", Uri.encode(topic.title))
    navController.navigateWithOptions(path) {}
}
