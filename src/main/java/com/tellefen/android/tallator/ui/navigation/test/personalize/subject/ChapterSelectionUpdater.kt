/*
 * Returns a callback that copies the view model's selected chapters, adds or removes one chapter,
 * and stores the copy back.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import com.tellefen.android.tallator.models.Chapter
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel

/** Chapter selection state updater. */
internal fun ChapterSelectionUpdater(
    viewModel: ChapterViewModel
): (Boolean, Chapter.Chapter) -> Unit = { checked, chapter ->
    val updated = viewModel.selectedChapters().toMutableSet()
    if (checked) {
        updated.add(chapter)
    } else {
        // Removing an absent chapter changes nothing.
        updated.remove(chapter)
    }
    viewModel.setSelectedChapters(updated)
}
