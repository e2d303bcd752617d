/*
 * Two dialog bodies for a bookmarked question on a single group's screen: the options sheet and
 * the move sheet. Each closes its dialog through onDismiss before starting a change. Every change
 * goes through bookmarkCall, which runs the suspend BookmarkQuestionImpl call on the fragment's
 * view lifecycle scope and then refreshes the paged list. The move sheet reads the groups from the
 * parent fragment's GroupsViewModel. openBookmarkedQuestion builds the preview route from the
 * question's two ids.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import com.tellefen.android.tallator.impl.BookmarkQuestionImpl
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.launch

/** A bookmarked question's options: remove it, move it to another group (when there is one), or cancel. */
@Composable
fun DismissDialogContent(
    question: BookmarkEntity,
    flow: LazyPagingItems<BookmarkEntity>,
    groups: UiState<List<BookmarkGroup>, ServiceException?>,
    fragment: BookmarkGroupsFragment.SingleGroupFragment,
    onDismiss: () -> Unit,
    onMove: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // onDismiss runs first, so the sheet is already closed while the delete is still running.
        DropdownMenuItem(onClick = {
            onDismiss()
            bookmarkCall(fragment, flow) { BookmarkQuestionImpl.delete(question.questionId, question.groupId, false) }
        }, content = QuestionMenuComposables.deleteMenuItemLambda)
        // Move needs a group other than the question's own. If the groups have not loaded, data is
        // null and orEmpty gives no groups, so Move is hidden. For example, with one group "A"
        // that holds the question, Move is also hidden.
        if (groups.data.orEmpty().any { it.groupId != question.groupId }) {
            DropdownMenuItem(onClick = { onDismiss(); onMove() }, content = QuestionMenuComposables.moveMenuItemLambda)
        }
        TextButton(onClick = onDismiss, content = QuestionMenuComposables.cancelButtonLambda)
    }
}

/** The groups a question can move to; a tap moves it there. */
@Composable
fun MoveDialogContent(
    question: BookmarkEntity,
    flow: LazyPagingItems<BookmarkEntity>,
    fragment: BookmarkGroupsFragment.SingleGroupFragment,
    onDismiss: () -> Unit,
) {
    // The provider is keyed on the parent fragment, so it returns the parent's existing
    // GroupsViewModel on every recomposition rather than building and loading a new one.
    val groupsViewModel = ViewModelProvider(fragment.requireParentFragment())[BookmarkGroupsFragment.GroupsViewModel::class.java]
    val groups by groupsViewModel.state.stateFlow.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.past_year_question_action_move), style = MaterialTheme.typography.h6)
        // The question's current group is left out. An empty or unloaded list leaves only the
        // title and Cancel.
        groups.data.orEmpty().filter { it.groupId != question.groupId }.forEach { group ->
            DropdownMenuItem(onClick = {
                onDismiss()
                // The groups are loaded again, so the group moved to shows the question too.
                bookmarkCall(fragment, flow) { BookmarkQuestionImpl.move(question.questionId, question.groupId, group.groupId, false); groupsViewModel.refresh(true) }
            }) { Text(group.title.orEmpty()) }
        }
        TextButton(onClick = onDismiss, content = QuestionMenuComposables.cancelButtonLambda)
    }
}

/** Runs a bookmark change, then reloads the group's list; a server error is shown as it came. */
private fun bookmarkCall(fragment: BookmarkGroupsFragment.SingleGroupFragment, flow: LazyPagingItems<BookmarkEntity>, call: suspend () -> Unit) {
    // Work launched here is cancelled when the fragment's view is destroyed, so no refresh or
    // toast follows on a view that is gone.
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        try {
            call()
            // The list is refreshed only when call returns without throwing, so a failed change
            // leaves the list as it was.
            flow.refresh()
        } catch (e: ServiceException) {
            // Only ServiceException is caught here. A null message falls back to the generic error
            // string.
            Toast.makeText(fragment.requireContext(), e.message ?: fragment.getString(R.string.http_unknown_error_description), Toast.LENGTH_LONG).show()
        }
    }
}

/** Opens the group's questions in the preview, at [question]. */
fun openBookmarkedQuestion(fragment: BookmarkGroupsFragment.SingleGroupFragment, question: BookmarkEntity) {
    // Uri.encode keeps a '/' or '?' inside an id from splitting the route's path segments or
    // starting its query.
    fragment.findNavController().navigate(
        "past-question-bookmark-questions/${Uri.encode(question.groupId)}/${Uri.encode(question.questionId)}?type=group"
    )
}
