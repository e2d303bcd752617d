/*
 * Renders the current pager page by matching its tab title against syllabus or instructions and
 * passing the test's matching HTML to the fragment.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tellefen.android.tests.models.Test

@OptIn(ExperimentalFoundationApi::class)
class PagerPageContent(
    private val pagerState: PagerState,
    private val fragment: PrepareTestFragment,
    private val data: Test,
    private val tabs: State<List<String>>,
) {
    @Composable
    operator fun invoke() {
        val index = pagerState.currentPage
        val tabState = tabs.value[index]
        // Matching ignores case, so "Syllabus" also matches. A null field shows as empty text, and
        // any other title renders nothing.
        when (tabState.lowercase()) {
            "syllabus" -> fragment.showHtml(data.syllabus ?: "")
            "instructions" -> fragment.showHtml(data.instructions ?: "")
            else -> {}
        }
    }
}
