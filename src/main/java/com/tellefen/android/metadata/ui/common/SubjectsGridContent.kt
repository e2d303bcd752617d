/*
 * Fills the subjects grid in three bands: top notices, then one cell per subject, then bottom
 * notices. The subjects come from the current UiState's data, and an empty list stands in when
 * that data is null, so only the notice bands appear then. Each subject cell gets its key from
 * IndexedItemKeyLookup, its content type from IndexedItemContentTypeLookup, and its drawing from
 * SubjectGridItemContent. All three are built over the same list.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.exam.catalog.Subject
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.compose.addNoticesItems
import notices.Notice

internal class SubjectsGridContent(
    private val notices: List<Notice>,
    private val noticeBottom: List<Notice>,
    private val subjectsState: State<UiState<List<Subject>, ServiceException?>>,
    private val fragment: SubjectsFragment,
    private val navController: NavController
) : Function1<LazyGridScope, Unit> {
    override fun invoke(
        scope: LazyGridScope
    ) {
        scope.addNoticesItems("notice", notices)
        val subjects = subjectsState.value.data ?: emptyList()
        // The positional arguments are count, key, span and content type; a null span gives each
        // subject the default single-cell span.
        scope.items(
            subjects.size,
            IndexedItemKeyLookup(subjects),
            null,
            IndexedItemContentTypeLookup(subjects)
        ) { index ->
            SubjectGridItemContent(subjects, fragment, navController)(this, index)
        }
        scope.addNoticesItems("notice-b", noticeBottom)
    }
}
