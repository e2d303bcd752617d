/*
 * Renders one personalized paper in a lazy list by passing it, the view model's current paper
 * selection and two actions to the shared topic-chapter renderer.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.tellefen.android.tallator.models.PersonalizedPaper
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel

class PaperItemContent(
    private val items: List<PersonalizedPaper>,
    private val viewModel: ChapterViewModel
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        val paper = items[index]
        // The selection is read each time an item composes, and the select-all action is built
        // here because it needs this item's paper.
        val selected = viewModel.selectedPapers()
        val selectAll = SelectAllChaptersAction(viewModel, paper)
        TopicChapters.renderTopicChapters(
            paper = paper,
            selectedPapers = selected,
            chapterClickAction = ChapterSelectionToggle(viewModel),
            selectAllAction = selectAll,
            composer,
            24648
        )
    }
}
