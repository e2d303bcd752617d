/*
 * Builds the papers lazy grid: notice items come first, then each map entry adds a header followed
 * by that group's papers. Each paper item is keyed by metaId, spanned by TabletGridItemSpan for
 * isTablet, typed by ContentTypeByIndex and drawn by PaperGridItemContent.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.exam.catalog.Paper
import com.tellefen.android.design.compose.addNoticesItems
import notices.Notice

class PapersGridContent(
    private val notices: List<Notice>,
    private val data: State<Map<String, List<Paper>>>,
    private val isTablet: Boolean,
    private val fragment: PapersFragment,
    private val navController: NavHostController
) : (LazyGridScope) -> Unit {
    override operator fun invoke(scope: LazyGridScope) {
        scope.addNoticesItems("notice", notices)
        // data.value is read when this content lambda runs, and groups appear in the map's
        // iteration order.
        for (content in data.value.entries) {
            // Full-width header for each group of papers
            scope.item(key = "header-${content.key}", span = FullSpanGridItem.ITEM) { PaperGroupHeaderItem(content) }
            val value = content.value
            // Lazy grid keys must be unique, so a metaId must not repeat across groups; the
            // "header-" prefix keeps header keys separate from paper keys.
            scope.items(
                value.size,
                key = { value[it].metaId },
                span = { TabletGridItemSpan(isTablet)(this, value[it]) },
                contentType = ContentTypeByIndex(value),
            ) { PaperGridItemContent(value, fragment, navController)(this, it) }
        }
    }
}
