/*
 * Removes a bookmarked question on the server, then publishes a copy of the local questions state
 * without it, so the screen updates without a reload.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.widget.Toast
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun removeQuestionCoroutine(scope: CoroutineScope, question: BookmarkEntity, fragment: ChapterBookmarkQuestionsFragment) {
    try {
        // If this throws ServiceException, the local state is left untouched and a toast is shown
        // instead. Other exceptions propagate to the caller.
        EGPastQuestion.client.removeChapterBookmarkQuestion(question.questionId)
        val questions = fragment.viewModel.questions
        val it = questions.stateFlow.value.data as List<BookmarkEntity>?
        val remaining: List<BookmarkEntity>
        // When the state holds no data, the result is an empty list.
        if (it != null) {
            val listCollections = ArrayList<BookmarkEntity>()
            for (item in it) {
                // Every entry with the same questionId is dropped, duplicates included. For
                // example, ids [3, 5, 3] with question 3 become [5].
                if (item.questionId != question.questionId) {
                    listCollections.add(item)
                }
            }
            remaining = listCollections
        } else {
            remaining = emptyList()
        }
        // A new success state is published even when nothing matched.
        questions.stateFlow.value = UiState.Factory.success(remaining)
    } catch (exception: ServiceException) {
        // The toast is skipped once the scope has been cancelled.
        if (scope.isActive) {
            // If the exception has no message, the generic unknown-error string is used instead.
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(
                fragment.requireContext(),
                exception.message ?: fragment.getString(R.string.http_unknown_error_description),
                1
            ).show()
        }
    }
}
