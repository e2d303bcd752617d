/*
 * Creates a new paging source for the bookmarked questions of the view model's group each time it
 * is invoked. It returns BookmarkQuestionsPagingSource when DeviceUtils.isOnline is true and the
 * database bookmarkDao paging source when it is false, both keyed by groupId.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.paging.PagingSource
import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.android.tallator.paging.BookmarkQuestionsPagingSource
import util.DeviceUtils

internal class GroupPagingSourceFactory(
    private val viewModel: BookmarkGroupsFragment.SingleGroupFragment.SingleGroupViewModel,
) : Function0<PagingSource<*, *>> {
    override fun invoke(): PagingSource<*, *> =
        if (DeviceUtils.isOnline) {
            BookmarkQuestionsPagingSource(viewModel.groupId)
        } else {
            TallaTorDatabase.instance().bookmarkDao().pagingSource(viewModel.groupId)
        }
}
