/*
 * Action that adds all of one chapter's items to the view model's selected chapters, assigning a
 * new set instead of mutating the old one.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import com.tellefen.android.tallator.models.Chapter
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel

class AddSubjectsAction(private val viewModel: ChapterViewModel, private val chapter: Chapter) : () -> Unit {

    override fun invoke() {
        viewModel.selectedChapters = viewModel.selectedChapters.toMutableSet().also {
            it.addAll(chapter.items)
        }
    }

}
