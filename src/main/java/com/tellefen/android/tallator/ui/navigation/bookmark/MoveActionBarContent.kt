/*
 * Draws the body of the move-question dialog: a heading, a list of target groups and a
 * right-aligned dismiss button, stacked in a padded column. The groups come from the fragment's
 * view model repository and are collected as state, so the list redraws when they change.
 * GroupListBuilder turns them into rows whose clicks move the question. The rows' move action and
 * the dismiss button share the same showMoveDialog state.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.jeemainpreparation.app.R

internal class MoveActionBarContent(
    private val showMoveDialog: MutableState<Boolean>,
    private val flow: LazyPagingItems<*>,
    private val question: BookmarkEntity,
    private val fragment: BookmarkGroupsFragment.SingleGroupFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Drawing is skipped only when changed masked by 11 is 2 and the composer is skipping. A
        // changed value of 0 always draws.
        if (changed and 11 != 2 || !composer.skipping) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.past_year_question_action_move),
                    style = MaterialTheme.typography.h6,
                )
                // Because no initial value is passed, groups must be a StateFlow. Its current
                // value is read at once, and each later value recomposes this column and rebuilds
                // the filtered list.
                val groups = fragment.viewModel.groupRepository.groups.collectAsState()
                // weight(1f) gives the list the height left over after the heading and the button
                // row, so the dismiss button stays in the column however many groups there are.
                val modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f)
                LazyColumn(
                    modifier = modifier,
                    content = GroupListBuilder(groups, question, fragment, showMoveDialog, flow),
                )
                Row(Modifier.fillMaxWidth(), Arrangement.End, Alignment.Top) {
                    TextButton(
                        onClick = remember(showMoveDialog) { DismissMoveDialogAction(showMoveDialog) },
                        content = BookmarkGroupsComposables.dismissButtonContent,
                    )
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
