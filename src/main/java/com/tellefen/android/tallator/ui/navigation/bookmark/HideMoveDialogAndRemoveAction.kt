/*
 * Moves a bookmarked question into another group. It hides the move dialog first, then, in the
 * fragment's view lifecycle scope, calls updateBookmark with the question id, its current group id
 * and the target group id. After that it raises the target group's count and calls flow.f(). A
 * ServiceException is reported in a long toast, with a string resource used when the exception has
 * no message.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.widget.Toast
import androidx.compose.runtime.u1_2
import androidx.lifecycle.lifecycleScope
import androidx.paging.compose.b_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import com.tellefen.android.tallator.impl.BookmarkQuestionImpl
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HideMoveDialogAndRemoveAction(
    private val fragment: BookmarkGroupsFragment.SingleGroupFragment,
    private val showMoveDialog: u1_2<Boolean>,
    private val question: BookmarkEntity,
    private val group: BookmarkGroup,
    private val flow: b_2<*>
) : () -> Unit {
    override fun invoke() {
        showMoveDialog.value = false
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                BookmarkQuestionImpl.updateBookmark(question.questionId, question.groupId, group.id, false)
                // The count changes only after updateBookmark returns without throwing; if the
                // move fails, a count of 4 stays 4.
                group.questionCount = group.questionCount + 1
                flow.f()
            } catch (serviceException: ServiceException) {
                // The toast is shown only while the coroutine is still active, so no context is
                // requested after the scope has been cancelled.
                if (isActive) {
                    val context = fragment.requireContext()
                    val message = serviceException.message
                        ?: fragment.requireContext().getString(R.string.http_unknown_error_description)
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
