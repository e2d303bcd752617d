/*
 * Builds an action that reloads question types, passing true only when subjects are ready and
 * select-all is on; either flag false passes false.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel

fun MultipleSubjectsFragment.selectAllSyncAction(
    chapterViewModel: ChapterViewModel,
    viewModel: MultipleSubjectsViewModel
): () -> Unit = {
    chapterViewModel.loadQuestionTypes(
        viewModel.subjectsReady.value && viewModel.selectAll.value
    )
}
