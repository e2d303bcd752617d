/*
 * Fills a lazy vertical grid with the chapters screen: the notices first, then, for each group, an
 * optional full-width header and one cell per chapter drawn by the owning fragment's ChapterRow.
 * If there are no groups, a full-width "not-found" item follows. The group list is read from
 * chaptersData.value each time this content is built, so a new value only shows on the next
 * rebuild.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.tellefen.android.design.compose.addNoticesItems
import notices.Notice

class ChapterGridContent(
    private val notices: List<Notice>,
    private val chaptersData: State<List<ChaptersFragment.ViewModel.Group>>,
    private val owner: ChaptersFragment,
    private val isDarkTheme: Boolean,
    private val fm: FragmentManager,
    private val navController: NavController,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(
        LazyVerticalGrid: LazyGridScope
    ) {
        LazyVerticalGrid.addNoticesItems("notice", notices)
        for (chaptersGroup in chaptersData.value) {
            val group = chaptersGroup.group
            // A group with no header object still has its chapters listed below it.
            group?.let {
                // Compose needs every grid key to be unique, so a group metaId that equals a
                // chapter metaId or "not-found" would clash.
                LazyVerticalGrid.item(
                    key = it.metaId,
                    span = { GridItemSpan(maxLineSpan) }
                ) {
                    GroupHeaderItemLambda(chaptersGroup)(this)
                }
            }

            LazyVerticalGrid.items(
                count = chaptersGroup.chapters.size,
                key = { index -> chaptersGroup.chapters[index].metaId },
                span = null,
                contentType = { null }
            ) {
                val chapter = chaptersGroup.chapters[it]
                owner.ChapterRow(
                    Modifier.fillMaxWidth(), chapter,
                    isDarkTheme,
                    fm,
                    navController
                )
            }
        }
        // This checks only for zero groups, so groups that exist but hold no chapters draw nothing
        // here.
        if (chaptersData.value.isEmpty()) {
            LazyVerticalGrid.item("not-found", { GridItemSpan(maxLineSpan) }) {
                CommonComposables.TopicItemsContentLambda(this)
            }
        }
    }
}
