/*
 * Navigates to the topics screen of one chapter through an in-app deep link built from the
 * chapter.
 */
package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import app.exam.catalog.Chapter
import com.tellefen.android.design.navigateToUriString

// Lambda for opening chapter topics
class OpenChapterTopicsAction(
  private val navController: NavHostController,
  private val chapter: Chapter
) : Function0<Unit> {
  override fun invoke() {
    // Spaces and symbols are percent-encoded, so a chapter titled Optics gives Optics%20Topics in
    // the query string.
    val titleEncoded = Uri.encode("${chapter.title} Topics")
    val route = "tellefen://past-questions/chapter/topics/${chapter.metaId}?title=$titleEncoded"
    navController.navigateToUriString(route)
  }
}
