/*
 * Fills a lazy-list scope from a UiState. It passes the item count, ItemKeyMapper,
 * ItemContentTypeMapper and SyllabusItemContent to scope.e, and builds all of them from one list,
 * so every index they receive refers to the same items.
 */
package com.tellefen.android.syllabus.ui.navigation

import androidx.compose.foundation.lazy.j0_2
import androidx.compose.ui.platform.g1_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import model.SyllabusItem
import status.isLoading

class SyllabusLazyListContent(
    private val data: UiState<List<SyllabusItem>, ServiceException>,
    private val fragment: SyllabusListFragment,
    private val thisApply: g1_2,
) : Function1<j0_2, Unit> {
    override fun invoke(scope: j0_2) {
        if (data.state.isLoading()) {
            // Six placeholder rows while the list is loading
            android.support.v4.media.session.a_2.h(scope, 6, null, SyllabusListComposables.loadingItem, 6)
        }
        // Null data falls back to an empty list, so a count of zero is passed even while loading
        // rows are shown.
        val items = data.data ?: emptyList()
        scope.e(
            items.size,
            ItemKeyMapper(items),
            ItemContentTypeMapper(items),
            androidx.compose.runtime.internal.b_2.c(
                -632812321,
                SyllabusItemContent(items, fragment, thisApply),
                true,
            ),
        )
    }
}
