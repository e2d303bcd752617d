/*
 * No-argument callback that calls f on the captured paging items flow each time it is invoked.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import com.tellefen.android.tallator.database.entity.BookmarkEntity

class PagingRefreshLambda(
    private val flow: androidx.paging.compose.b_2<BookmarkEntity>
) : () -> Unit {

    override fun invoke() {
        flow.f()
    }
}
