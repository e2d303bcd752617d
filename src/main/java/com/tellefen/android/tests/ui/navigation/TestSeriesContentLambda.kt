/*
 * Draws the test-series screen from the state of the fragment's view model. While loading it shows
 * a centred spinner. On success it shows a raised card of tabs above a horizontal pager that has
 * one page per test. The tabs and the pager share one pager state, and the tabs also get a
 * coroutine scope tied to this composition. The error controller is composed after both branches
 * in every state and is given the same state, with a retry listener bound to the fragment.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R

private class TestSeriesContentLambda(
    private val fragment: TestSeriesFragment,
) : @Composable () -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke() {
        val uiState by fragment.viewModel.testSeries.state.collectAsState()
        if (uiState.isLoading) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator()
            }
        } else if (uiState.isSuccess) {
            // Null data is treated as an empty list, which gives a pager with zero pages.
            val tests = uiState.data ?: emptyList()
            // The page count lambda reads the current list, so the count follows its size. For
            // example, three tests give pages 0 to 2.
            val pagerState = rememberPagerState(pageCount = { tests.size })
            // This scope is cancelled when the screen leaves composition, which also ends anything
            // the tabs launch in it.
            val scope = rememberCoroutineScope()

            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    shape = RoundedCornerShape(4.dp),
                    elevation = 4.dp,
                ) {
                    TestSeriesTabs(pagerState, tests, scope)
                }
                // Every page builds a page composable from the whole test list and invokes it with
                // the pager scope and that page's index.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.Top,
                ) { page ->
                    TestSeriesPagerPage(tests, fragment)(this, page)
                }
            }
        }
        // This sits outside the if/else, so it is composed whether the state is loading, success
        // or anything else. What it actually shows is decided by the controller from the state it
        // is given.
        ErrorControllerCompose(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            state = uiState,
            mConfig = ErrorController.ComposeConfig(
                actionTextResId = R.string.action_retry,
                actionListener = TestSeriesReloadAction(fragment),
            ),
        )
    }
}

/** The series screen, as the fragment calls it. */
@Composable
fun TestSeriesFragment.TestSeriesContent() = TestSeriesContentLambda(this)()
