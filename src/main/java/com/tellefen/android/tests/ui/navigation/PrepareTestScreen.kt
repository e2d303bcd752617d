/*
 * Lays out the test preparation screen as a scrollable tab row above a horizontal pager, both
 * driven by one PagerState. Tabs and pages are built from the same tabs list, so tab i and page i
 * refer to the same title. A tab click scrolls the pager, and the pager's current page in turn
 * sets the selected tab and indicator.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tests.models.Test
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class PrepareTestScreen(
    private val pagerState: PagerState,
    private val tabs: State<List<String>>,
    private val scope: CoroutineScope,
    private val fragment: PrepareTestFragment,
    private val data: Test,
) {
    @Composable
    operator fun invoke() {
        Column(
            Modifier
                .fillMaxSize(),
        ) {
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]))
                },
                divider = tabRowDivider,
            ) {
                PagerTabsContent(pagerState, tabs, scope)()
            }

            HorizontalPager(
                state = pagerState,
                modifier =
                    Modifier.weight(1f),
                verticalAlignment = Alignment.Top,
            ) {
                PagerPageContent(
                    pagerState,
                    fragment,
                    data,
                    tabs,
                )()
            }
        }
    }
}
