/*
 * Closes the dialog, then starts RemoveQuestionCoroutine for the question in the fragment's view
 * lifecycle scope.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.runtime.u1_2
import androidx.lifecycle.lifecycleScope
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import kotlinx.coroutines.launch

class HideDialogAndLaunchAction(
    private val showDialog: u1_2<Boolean>,
    private val question: BookmarkEntity,
    private val fragment: ChapterBookmarkQuestionsFragment
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        // viewLifecycleOwner is read at call time, so invoking this while the fragment has no view
        // throws instead of launching.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch(block = RemoveQuestionCoroutine(question, fragment, null))
    }
}
