package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.b_2
import androidx.navigation.NavController
import app.exam.catalog.Paper
import com.tellefen.android.design.compose.addNoticesItems
import kotlin.jvm.internal.Lambda
import notices.Notice

class PapersGridContent(
    private val notices: List<Notice>,
    private val data: State<Map<String, List<Paper>>>,
    private val isTablet: Boolean,
    private val fragment: PapersFragment,
    private val navController: NavController
) : Lambda<Unit>(1), Function1<LazyGridScope, Unit> {
    override operator fun invoke(scope: LazyGridScope) {
        // Notices always come before every paper group.
        addNoticesItems(scope, "notice", notices)
        // Groups follow the map's iteration order, each adding a full-width header keyed "header-"
        // plus the group key, e.g. "header-2020", then its papers.
        val iter = data.value.entries.iterator()
        while (iter.hasNext()) {
            val content = iter.next()
            // Full-width header for each group of papers
            android.support.v4.media.session.a_2.g(
                scope,
                "header-${content.key}",
                FullSpanGridItem,
                b_2.c(-2113090460, PaperGroupHeaderItem(content), true),
                4
            )
            val value = content.value
            // Key, span and content type are all looked up by index in this group's own list, so
            // indexes restart at 0 for every group.
            scope.items(
                value.size,
                LazyItemKeyMapper(value),
                GridSpanMapper(TabletGridItemSpan(isTablet), value),
                ContentTypeByIndex(value),
                b_2.c(
                    699646206,
                    PaperGridItemContent(value, fragment, navController),
                    true
                )
            )
        }
    }
}
