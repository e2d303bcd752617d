/*
 * Sets each bookmark group's count in place, using one suspend database count per group name.
 */
package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.tallator.database.entity.BookmarkGroup

class GroupCountSyncer(private val viewModel: SyncFragment.ViewModel) {

    suspend operator fun invoke(groups: List<BookmarkGroup>) {
        groups.forEach { group ->
            group.count =
                viewModel.database.value.bookmarkDao().countForGroup(group.name)
        }
    }
}
