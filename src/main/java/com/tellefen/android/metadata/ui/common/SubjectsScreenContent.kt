/*
 * Draws the subjects screen body from the view model's subjects state flow. While the state is
 * loading, it shows only a centred spinner. On success it builds a grid of subjects framed by top
 * and bottom notice bands. For every state that is not loading, it also composes
 * ErrorControllerCompose over the same area, with a retry action wired to RetrySubjectsLoadAction.
 * The spinner column, the grid and the error view all apply the scaffold's padding.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.rememberNotices
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R
import androidx.navigation.fragment.findNavController
import notices.NoticeRequest as NoticeContext
import utils.DeviceUtils
import uistate.isLoading
import uistate.isSuccess

internal class SubjectsScreenContent(
    private val fragment: SubjectsFragment
) {
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues
    ) {
        // Remembered, so the fragment's NavController is looked up once rather than on every
        // recomposition.
        val navController = remember { fragment.findNavController() }
        val subjects = fragment.viewModel.subjects.stateFlow.collectAsState()
        // The loading state takes precedence over everything else: no grid and no error view is
        // composed until the state leaves loading.
        if (subjects.value.state.isLoading()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
            }
        } else {
            if (subjects.value.state.isSuccess()) {
                // The tablet check runs only once. Its result picks 2 grid columns on a tablet and
                // 1 column elsewhere.
                val isTablet = remember {
                    val context = fragment.requireContext()
                    DeviceUtils.isTablet(context)
                }
                // Notices are targeted at the first subject of the list
                val noticeEntry = remember {
                    // With no remember key, this entry is taken from the data seen on the first
                    // successful render. An empty or null list yields a null exam target.
                    subjects.value.data?.firstOrNull()?.let {
                        NoticeContext.NoticeEntry(it.country, it.examGroup, it.exam)
                    }
                }
                val notices = rememberNotices(fragment.analyticsName, level = null, exam = noticeEntry)
                // The bottom band is requested under the analytics name plus a "-bottom" suffix,
                // so it is fetched separately from the top band while sharing the same exam
                // target.
                val noticeBottom = rememberNotices(fragment.analyticsName + "-bottom", level = null, exam = noticeEntry)
                // On a phone each subject spans the full width in one column. On a tablet two
                // columns sit 8dp apart, with 12dp between rows and 60dp of padding below the last
                // row.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(if (isTablet) 2 else 1),
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 60.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = SubjectsGridContent(notices, noticeBottom, subjects, fragment, navController)
                )
            }
            // Shown for every settled state; it offers a retry on failures
            ErrorControllerCompose(
                Modifier.fillMaxSize().padding(paddingValues),
                subjects.value,
                ErrorController.ComposeConfig(actionTextResId = R.string.action_retry, actionListener = RetrySubjectsLoadAction(fragment))
            )
        }
    }
}
