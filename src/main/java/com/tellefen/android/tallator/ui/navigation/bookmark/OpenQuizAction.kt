/*
 * A no-argument handler that has the fragment's view model navigate through its questions object
 * on the view model's scope, passing the chapter id under "id".
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope

internal class OpenQuizAction(
    private val fragment: ChapterBookmarkQuestionsFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel.value
        viewModel.questions.navigate(
            viewModel.viewModelScope,
            bundleOf("id" to fragment.chapterId.value)
        )
    }
}
