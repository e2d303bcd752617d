/*
 * Item content for a lazy list backed by a paging flow of bookmarks. It looks up the entry at the
 * index and, when one is present, renders it with the group fragment's question card.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.tellefen.android.tallator.database.entity.BookmarkEntity

class SingleGroupItemsLambda(
    private val flow: androidx.paging.compose.b_2<BookmarkEntity>,
    private val fragment: BookmarkGroupsFragment.SingleGroupFragment
) : Function4<androidx.compose.foundation.lazy.d_2, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: androidx.compose.foundation.lazy.d_2,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        val question = flow.c(index)
        // A null entry renders nothing, so that slot stays empty.
        if (question != null) {
            val modifier = android.support.v4.media.session.a_2.e(scope, Modifier)
            // The whole flow is passed along with the single question.
            fragment.questionCard(modifier, flow, question, composer, 4672, 0)
        }
    }
}
