/*
 * Sets the hosting activity's support action bar title to the loaded chapter's title followed by "
 * - Statistics", reading the chapter from a Compose state that holds a UiState.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.State
import app.exam.catalog.PyqItem
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

internal suspend fun ChapterTitleCoroutine(
    fragment: MetadataPYQStatsFragment,
    chapter: State<UiState<PyqItem, ServiceException>>
) {
    val action_bar1 =
        fragment.requireActivity() as AppCompatActivity
    val action_bar2 =
        action_bar1.supportActionBar
    if (action_bar2 != null) {
        val chapter1 = chapter.value.data
        // Without data the title is left as it is, rather than showing "null".
        if (chapter1 == null) return
        // A chapter titled "Algebra" gives "Algebra - Statistics".
        action_bar2.title = chapter1?.title + " - Statistics"
    }
}
