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

/**
 * Builds the grid in this order: notices, then each group's optional full-width header and its
 * chapters, then a not-found row when there are no groups.
 */
class ChapterGridContent(
    private val notices: List<Notice>,
    private val chaptersData: State<List<ChaptersFragment.ViewModel.ChapterGroup>>,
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
            // A group without group metadata gets no header, but its chapters are still listed.
            group?.let {
                LazyVerticalGrid.item(
                    key = group.metaId,
                    span = { GridItemSpan(maxLineSpan) }
                ) {
                    ChapterGroupHeader(chaptersGroup)
                }
            }

            LazyVerticalGrid.items(
                count = chaptersGroup.chapters.size,
                key = ChapterKeyAdapter(chaptersGroup.chapters),
                span = null,
                contentType = ChapterContentTypeAdapter(chaptersGroup.chapters)
            ) {
                val chapter = chaptersGroup.chapters[it]
                owner.ChapterItem(
                    Modifier.fillMaxWidth(), chapter,
                    isDarkTheme,
                    fm,
                    navController
                )
            }
        }
        // Only an empty group list shows this row. Groups that hold zero chapters do not trigger
        // it.
        if (chaptersData.value.isEmpty()) {
            LazyVerticalGrid.item("not-found", { GridItemSpan(maxLineSpan) }) {
                ChaptersNotFound()
            }
        }
    }
}
