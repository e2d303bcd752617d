/*
 * Invoked as a no-argument callback, it hides the dropdown first and then navigates to the
 * past-question stats route for one chapter.
 */
package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.tellefen.android.design.navigateWithOptions
import app.exam.catalog.Chapter

class ChapterStatsNavigation3(
  private val `$fragment`: ChaptersFragment,
  private val `$chapter`: Chapter,
  private val `$showDropDownDelegate`: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    `$showDropDownDelegate`.value = false
    val controller: NavController = `$fragment`.findNavController()
    val id: String = `$chapter`.metaId
    // Uri.encode escapes slashes, spaces and similar characters in metaId, so the id fills only
    // the single {id} path segment.
    controller.navigateWithOptions("past-question--pyq-stats/{id}".replace("{id}", Uri.encode(id))) {}
  }
}
