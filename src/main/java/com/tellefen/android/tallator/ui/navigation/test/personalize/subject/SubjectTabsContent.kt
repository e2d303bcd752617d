/*
 * Draws one tab per selected subject and marks as selected the tab whose index equals the pager's
 * current page.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.exam.catalog.Subject
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class SubjectTabsContent(
    private val selectedSubjects: State<List<Subject>>,
    private val state: PagerState,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        // List positions must line up with pager pages; a click passes the tab's index, the pager
        // state and the scope to ScrollToPageAction.
        selectedSubjects.value.forEachIndexed { index, tab ->
            Tab(
                selected = state.currentPage == index,
                onClick = ScrollToPageAction(index, state, scope),
                text = { TabTitleContent(tab)() }
            )
        }
    }
}
