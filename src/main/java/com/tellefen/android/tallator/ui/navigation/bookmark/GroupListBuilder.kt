/*
 * Fills the move dialog's lazy list with the bookmark groups a question can be moved to. It reads
 * the current groups state and drops the question's own group. It then hands that single filtered
 * list to the key, content-type and row lambdas, so all three index the same positions.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.android.tallator.database.entity.BookmarkGroup

internal class GroupListBuilder(
    private val groups: State<UiState<List<BookmarkGroup>, ServiceException>>,
    private val question: BookmarkEntity,
    private val fragment: BookmarkGroupsFragment.SingleGroupFragment,
    private val showMoveDialog: MutableState<Boolean>,
    private val flow: LazyPagingItems<*>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Every group except the one the question already belongs to.
        val list =
            groups.value.data.orEmpty().filterTo(ArrayList<BookmarkGroup>()) { it.id != question.groupId }
        // If the state has no data yet, orEmpty yields an empty list and no rows are added. The
        // list is also empty when every group's id equals question.groupId.
        scope.items(
            list.size,
            GroupKeyLambda(list),
            ItemContentTypeLambda(list),
            GroupItemsContent(list, fragment, showMoveDialog, question, flow),
        )
    }
}
