package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.tellefen.android.design.compose.rememberNotices
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R
import notices.NoticeRequest
import uistate.isLoading
import uistate.isSuccess
import utils.DeviceUtils

/**
 * The papers page: notices, then each year's header and its papers in a two-column grid, the grid
 * scrolled to the paper the screen was opened for. A progress column shows while loading.
 */
class PapersContent(private val fragment: PapersFragment) {
    @Composable
    operator fun invoke() {
        // The nav controller is looked up once, as the fragment here is fixed for this instance.
        val navController = remember { fragment.findNavController() as NavHostController }
        // A null value is handled like loading, so the progress column also shows before the
        // first emission.
        val state = fragment.viewModel.papersResult.observeAsState().value
        val modifier = Modifier
        if (state != null && !state.state.isLoading()) {
            // Only success builds the grid; the error view below gets every non-loading state.
            if (state.state.isSuccess()) {
                val lazyGridState = rememberLazyGridState()
                val data = state.data
                // First paper of the first group, used to target the page notices
                val firstPaper = data?.values?.firstOrNull()?.firstOrNull()
                val noticeEntry = firstPaper?.let { NoticeRequest.NoticeEntry(it.country, it.examGroup, it.exam) }
                val notices = rememberNotices("pyq-papers-page", exam = noticeEntry)
                // Rebuilt whenever data changes, so the grid and the scroll never read an older state.
                val papers = remember(data) { derivedStateOf(PapersValueSupplier(state)) }
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = modifier.fillMaxSize(),
                    state = lazyGridState,
                    contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 60.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = PapersGridContent(notices, papers, DeviceUtils.isTablet(LocalContext.current), fragment, navController)
                )
                LaunchedEffect(papers.value, notices) {
                    scrollToCurrentPaper(lazyGridState, notices, papers, fragment)
                }
            }
            ErrorControllerCompose(
                modifier.fillMaxSize(),
                state,
                ErrorController.ComposeConfig(
                    actionTextResId = R.string.action_retry,
                    actionListener = ApplyPaperFiltersAction(fragment)
                ),
            )
        } else {
            // Full-size column holding a progress indicator while the papers load
            Column(
                modifier = modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
