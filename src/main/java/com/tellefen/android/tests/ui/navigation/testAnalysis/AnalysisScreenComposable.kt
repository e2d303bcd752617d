/*
 * Renders a paged analysis screen from the group view model's groups, observed as Compose state,
 * with one page per group entry. The pager's page count follows the size of that data. Each page
 * is a lazy grid with a full-width header for the entry, a full-width child title, and one cell
 * per child. The top bar gets the same pager state, groups state and coroutine scope as the pager.
 * The nav controller is looked up once and handed to every TestAnalysisContent.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import com.tellefen.android.design.views.ErrorView
import androidx.compose.runtime.livedata.observeAsState as collectFlowAsState
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Holds the fragment and its ComposeView and is called like a composable function through invoke,
 * so callers write AnalysisScreenComposable(fragment, view)() inside setContent.
 */
class AnalysisScreenComposable(
    private val fragment: TestAnalysisGroupFragment,
    private val thisApply: ComposeView
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        val scope = rememberCoroutineScope()
        // The alias hides that this is LiveData.observeAsState: the value is null until the
        // LiveData has emitted, and its data may also be null.
        val groupsState = fragment.groupViewModel.value.groups.collectFlowAsState()
        // The count lambda is read again as the groups change, so with three groups the pages are
        // 0 to 2; while groups or data is null there are no pages.
        val pagerState = rememberPagerState {
            groupsState.value?.data?.size ?: 0
        }

        // remember keeps the lookup to the first composition; findNavController throws if no
        // NavController is set on the view or its parents.
        val navController = remember { thisApply.findNavController() }
        Scaffold(
            topBar = {
                TestAnalysisTopBar(pagerState, fragment, groupsState, scope)
            }
        ) { contentPadding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(contentPadding)
            ) {
                // ErrorView gets the whole state, including null, so it is composed before the
                // data check and on every recomposition.
                ErrorView(
                    modifier = Modifier.fillMaxSize(),
                    state = groupsState.value,
                )
                // The pager is composed only when data is non-null; otherwise the column holds
                // just the ErrorView.
                val data = groupsState.value?.data
                if (data != null) {
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        verticalAlignment = Alignment.Top,
                    ) { pageIndex ->
                        val entry2 = data[pageIndex]
                        // A 720dp-wide screen gives two grid columns; a 480dp one gives one.
                        val u = isWideScreen()

                        LazyVerticalGrid(
                            columns = GridCells.Fixed(if (u) 2 else 1),
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // maxLineSpan makes the header fill the row in both the one-column and
                            // two-column layouts.
                            item(
                                key = "header",
                                span = { GridItemSpan(maxLineSpan) }
                            ) {
                                TestAnalysisContent(
                                    navController = navController,
                                    viewModel = fragment.viewModel.value,
                                    analysisGroupEntry = entry2
                                )
                            }
                            item(
                                key = "child-title",
                                span = { GridItemSpan(maxLineSpan) }
                            ) {
                                Text(
                                    text = entry2.childTitle,
                                    modifier = Modifier.fillMaxWidth(),
                                    style = MaterialTheme.typography.h6
                                )
                            }

                            // Keys come from position, so "child-0", "child-1" and so on are
                            // unique within a page, but state follows the index, not the child, if
                            // the list order changes.
                            itemsIndexed(
                                entry2.children,
                                key = { index, _ -> "child-$index" }
                            ) { _, child ->
                                // Each part under its name (its card shows the title only when it has no questions).
                                Column {
                                // GroupTitleContent is built for this child and invoked at once on
                                // every recomposition of the cell.
                                GroupTitleContent(child)()
                                TestAnalysisContent(
                                    navController = navController,
                                    viewModel = fragment.viewModel.value,
                                    analysisGroupEntry = child
                                )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Two columns of cards from 600dp wide. */
@Composable
private fun isWideScreen() = LocalConfiguration.current.screenWidthDp >= 600
