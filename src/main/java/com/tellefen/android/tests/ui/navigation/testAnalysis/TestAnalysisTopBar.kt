/*
 * Composes the header of the analysis group screen from the fragment's arguments, a back action
 * and the pager. The tab row appears only once groupsState holds a non-empty list. Each tab's
 * selection follows pagerState, while a tap only requests an animated scroll in the given scope.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tellefen.android.core.ui.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The group screen's top bar: the title, a back arrow, and a tab per group once they are made. */
@Composable
fun TestAnalysisTopBar(
  pagerState: PagerState,
  fragment: TestAnalysisGroupFragment,
  groupsState: State<UiState<List<TestAnalysisGroupFragment.AnalysisModel.AnalysisGroupEntry>, Exception>?>,
  scope: CoroutineScope,
) {
  Surface(elevation = 2.5f.let { androidx.compose.ui.unit.Dp(it) }) {
    Column {
      // The fragment must carry a "title" string argument; without one, the !! throws during
      // composition.
      TopAppBar(
        title = { Text(fragment.requireArguments().getString("title")!!) },
        navigationIcon = { IconButton(onClick = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }) { Icon(Icons.Default.ArrowBack, contentDescription = null) } },
      )
      // A null state, or one still without data, shows the bar without tabs.
      val groups = groupsState.value?.data
      if (groups != null && groups.isNotEmpty()) {
        // Tabs are matched to pages by index, so the pager must hold one page per group in the
        // same order.
        ScrollableTabRow(selectedTabIndex = pagerState.currentPage) {
          groups.forEachIndexed { index, group ->
            Tab(selected = pagerState.currentPage == index, onClick = { scope.launch { pagerState.animateScrollToPage(index) } }, text = { Text(group.title) })
          }
        }
      }
    }
  }
}
