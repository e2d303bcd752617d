/*
 * Click handler, called as a no-argument function, that clears the dropdown flag and navigates to
 * the chapter stats route. It substitutes the URI-encoded chapter metaId and title into the {id}
 * and {title} path segments.
 */
package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import app.exam.catalog.Chapter
import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import com.tellefen.android.design.navigateWithOptions

class ChapterStatsClick(
    private val chaptersFragment: ChaptersFragment,
    private val chapter: Chapter,
    private val showDropDownDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDropDownDelegate.value = false
        val navController = chaptersFragment.findNavController()
        val encode = Uri.encode(chapter.metaId)
        // Braces are encoded, so an id cannot inject a "{title}" token. A "/" in the id becomes
        // %2F and stays within one segment.
        val insertStatsRoute = "past-question--chapter-pyq-practice-stats/{id}/{title}".replace("{id}", encode)
        val encode2 = Uri.encode(chapter.title)
        // The empty block adds no options beyond what navigateWithOptions applies by itself.
        navController.navigateWithOptions(insertStatsRoute.replace("{title}", encode2)) {}
    }
}
