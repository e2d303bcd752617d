/*
 * Builds the chapters screen: a scaffold with the fragment's toolbar, then either a chapter grid
 * or error views, depending only on whether the chapters state reports success. On success, the
 * first chapter of the first data entry supplies the country, exam group and exam for the notices
 * request. ChapterGridContent fills the grid from those notices and the view model's expanded
 * groups. Any state that is not success, loading included, shows the error controller wired to
 * RefreshAction plus the error view.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.rememberNotices
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.design.views.ErrorView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.fragment.findNavController
import com.tellefen.android.core.ui.isSuccess
import notices.NoticeRequest as Notice
import utils.DeviceUtils

internal class ChaptersScreenContent(
    private val fragment: ChaptersFragment
) {
    @Composable
    operator fun invoke() {
        val isDarkTheme = isSystemInDarkTheme()
        // remember keeps one fragment manager and one nav controller across recompositions instead
        // of looking them up again.
        val fragmentManager = remember { fragment.childFragmentManager }
        val navController = remember { fragment.findNavController() }
        val chaptersState = fragment.viewModel.chapters.stateFlow.collectAsState()
        Scaffold(
            topBar = { fragment.ToolbarItem(navController) }
        ) { innerPadding ->
            if (chaptersState.value.state.isSuccess) {
                val textToProcess = arrayOf(fragment.STAT_PAGE_NAME)
                // If data is null or empty, or the first entry has no chapters, chapterDetails
                // ends up null and notices are requested without an exam.
                val firstChapter = chaptersState.value.data?.firstOrNull()
                val chapterItems = firstChapter?.chapters
                val selectedChapter = chapterItems?.firstOrNull()
                val chapterDetails = selectedChapter?.let {
                    Notice.NoticeEntry(
                        it.country,
                        it.examGroup,
                        it.exam
                    )
                }
                val notices = rememberNotices(
                    *textToProcess,
                    level = null,
                    exam = chapterDetails
                )
                // The tablet check runs on the first composition only and is then reused; a tablet
                // gives two grid columns, otherwise one.
                val isTabletDevice = remember { DeviceUtils.isTablet(fragment.requireContext()) }
                val expandedGroupsState = fragment.viewModel.expandedGroups.collectAsState()
                // Saved state keyed by the expanded groups; its value drives the grid scroll effect
                val scrollRequest = rememberSaveable(expandedGroupsState.value) { mutableStateOf(true) }
                Box(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
                    val lazyGridState = rememberLazyGridState()
                    // The 70dp bottom padding lets the last row scroll up past the bottom edge,
                    // leaving room for content the Box draws on top, such as the floating action
                    // button added after the grid.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(if (isTabletDevice) 2 else 1),
                        modifier = Modifier.fillMaxSize(),
                        state = lazyGridState,
                        contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 70.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = ChapterGridContent(
                            notices,
                            expandedGroupsState,
                            fragment,
                            isDarkTheme,
                            fragmentManager,
                            navController
                        )
                    )
                    // LaunchedEffect cancels and restarts ScrollToTopEffect whenever
                    // scrollRequest.value changes; it passes the state holder itself, so the
                    // effect sees later writes to the flag.
                    LaunchedEffect(scrollRequest.value) { ScrollToTopEffect(scrollRequest, lazyGridState) }
                    // Box draws later children over earlier ones, so the button is drawn above the
                    // grid.
                    with(fragment) { FloatingActionButton() }
                }
            } else {
                // Both error composables get the same padded, full-size modifier and state, so
                // they occupy the same area below the toolbar.
                ErrorControllerCompose(
                    Modifier.padding(innerPadding).fillMaxSize(),
                    chaptersState.value,
                    ErrorController.ComposeConfig(
                        actionTextResId = com.tellefen.jeemainpreparation.app.R.string.action_retry,
                        actionListener = RefreshAction(fragment)
                    )
                )
                ErrorView(
                    Modifier.padding(innerPadding).fillMaxSize(),
                    chaptersState.value
                )
            }
        }
    }
}
