/*
 * Renders the chapter at an index through ChapterItem.render, along with selectedChapters, a
 * ChapterSelectionUpdater and an AddSubjectsAction for that chapter. The changed flags are merged
 * with the results of E(scope) and i(index) before the skip test.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.h_2
import com.tellefen.android.tallator.models.Chapter
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel

class SubjectItemRenderer(
    private val items: List<Chapter>,
    private val chapterViewModel: ChapterViewModel
) : Function4<d_2, Int, h_2, Int, Unit> {
    override fun invoke(scope: d_2, index: Int, composer: h_2, changed: Int) {
        var dirty = changed
        // With changed 0 both checks run, so dirty is 18, 20, 34 or 36; none of these masked with
        // 731 equals 146, so the chapter is always rendered then.
        if (changed and 14 == 0) {
            dirty = dirty or (if (composer.E(scope)) 4 else 2)
        }
        if (changed and 112 == 0) {
            dirty = dirty or (if (composer.i(index)) 32 else 16)
        }
        // Skips recomposition when neither the scope nor the index changed
        if (dirty and 731 != 146 || !composer.x()) {
            // An index outside items throws IndexOutOfBoundsException here.
            val chapter = this.items.get(index)
            val chapters = this.chapterViewModel.selectedChapters
            val chapterSelectionUpdater = ChapterSelectionUpdater(this.chapterViewModel)
            val addSubjectsAction = AddSubjectsAction(this.chapterViewModel, chapter)
            ChapterItem.render(chapter, chapters, chapterSelectionUpdater, addSubjectsAction, composer, 24648, 0)
        } else {
            composer.e()
        }
    }
}
