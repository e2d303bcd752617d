/*
 * Adapts a paging list of bookmarks into a no-argument callback; invoking it only calls flow.f().
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.tallator.database.entity.BookmarkEntity

class RefreshFlowLambda(private val flow: LazyPagingItems<BookmarkEntity>) : () -> Unit {
    override fun invoke() {
        flow.f()
    }
}
