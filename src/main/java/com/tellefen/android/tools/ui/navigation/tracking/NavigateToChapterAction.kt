/*
 * Navigates to one chapter's tracking screen by filling the route template with the chapter id,
 * the fragment's subject id and the encoded title, then navigating with the default nav options.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import android.net.Uri
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.exam.catalog.Chapter

internal class NavigateToChapterAction(
    private val fragment: TrackingChaptersFragment,
    private val chapter: Chapter
) : () -> Unit {
    override fun invoke() {
        val navController = fragment.findNavController()
        val route = "tools/tracking/chapter/{sid}/{id}/{title}"
        val id = chapter.id
        val cleaned = route.replace("{id}", id)
        val sid = fragment.subjectId
        val replaced = cleaned.replace("{sid}", sid)
        // Only the title is URI-encoded, so a title such as "Work & Energy" becomes
        // Work%20%26%20Energy; the id and subject id go into the path unchanged.
        val encoded = Uri.encode(chapter.title)
        val finalPath = replaced.replace("{title}", encoded)
        val navOptions = navOptions(NavOptionsInit)
        navController.navigate(finalPath, navOptions)
    }
}
