/*
 * Deletes one bookmarked question by its question and quiz ids, then refreshes the paged list so
 * the row goes away; callers run it by invoking it with their coroutine scope.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.content.Context
import android.widget.Toast
import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.android.tallator.impl.BookmarkQuestionImpl
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class DeleteQuestionAction(
    private val question: BookmarkEntity,
    private val flow: LazyPagingItems<BookmarkEntity>,
    private val context: Context
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            BookmarkQuestionImpl.delete(
                question.questionId,
                question.quizId,
                false
            )
            // Reached only if the delete returned without throwing, so a failed delete leaves the
            // list as it was.
            flow.refresh()
        } catch (exception: ServiceException) {
            // Shows no toast once the given scope has been cancelled.
            if (scope.isActive) {
                Toast.makeText(
                    context,
                    exception.message
                        ?: context.getString(R.string.http_unknown_error_description),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
