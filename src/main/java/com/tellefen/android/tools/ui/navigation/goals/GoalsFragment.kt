/*
 * Shows daily goals inside a Compose view hosted by a fragment, with one horizontally scrolling
 * row of progress rings per goal and one ring for each day. onCreate starts a refresh of the goals
 * resource in the activity-scoped view model. renderScreen then collects goalsFlow and shows
 * either the goal list or the error views. Each goal row separately collects goalsInfoFlow and
 * works out each day's progress from the preference map that came with the goal list.
 */
package com.tellefen.android.tools.ui.navigation.goals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ui.refresh
import com.tellefen.android.design.views.ErrorView
import com.tellefen.android.design.views.ErrorControllerComposeWithBuilder
import com.tellefen.android.tools.ui.navigation.goals.viewmodels.GoalsViewModel
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import dates.startOfDay
import model.Goal
import uistate.isError
import com.tellefen.android.core.ui.isReady as isLoading

class GoalsFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so the same view model and its flows outlive this fragment's
     * view and are shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<GoalsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onCreateView, so recreating the view alone does not trigger
        // a reload; the work runs in viewModelScope and so is not cancelled with the view.
        viewModel.goalsResource.refresh(viewModel.viewModelScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view is detached, keeping it in step with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MdcTheme { renderScreen() } }
        }
    }

    @Composable
    private fun renderScreen() {
        val goalsResource by viewModel.goalsFlow.collectAsState()
        // The first branch tests isReady, imported under the alias isLoading, and draws the list
        // only when that returns true.
        when {
            goalsResource.isLoading() -> {
                // A ready state with null data draws nothing at all.
                goalsResource.data?.also { renderGoalList(it) }
            }
            else -> {
                // Errors are only logged here; the same state object is still handed to both error
                // composables below.
                if (goalsResource.isError()) {
                    goalsResource.error?.printStackTrace()
                }
                ErrorControllerComposeWithBuilder(modifier = Modifier.fillMaxSize(), state = goalsResource) {
                    // Retrying repeats exactly the refresh that onCreate starts.
                    actionListener = { viewModel.goalsResource.refresh(viewModel.viewModelScope) }
                }
                ErrorView(modifier = Modifier.fillMaxSize(), state = goalsResource)
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderGoalList(goals: Pair<List<Goal>, Map<String, Long>>) {
        // Only the list is read here; the map in goals.second is passed unchanged to every row as
        // pref.
        val goalList = goals.first
        LazyColumn(contentPadding = PaddingValues(8.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            stickyHeader(key = "title") {
                Text(
                    text = "Daily Goals",
                    style = MaterialTheme.typography.h5
                )
            }
            // Keying by goal id ties each row's remembered state, including its ring animations,
            // to that goal when the list changes; LazyColumn requires these keys to be unique, so
            // two goals with the same id would fail. Rows with equal titles share a content type
            // for reuse.
            items(
                count = goalList.size,
                key = { index -> goalList[index].id },
                contentType = { goalList[it].title },
                itemContent = { index ->
                    renderGoal(goal = goalList[index], pref = goals.second)
                })
        }
    }

    @Composable
    fun renderGoal(goal: Goal, pref: Map<String, Long>) {
        // Every goal row collects the same flow, so all rows show the same set of days, each
        // judged against its own goal id.
        val goalsInfo by viewModel.goalsInfoFlow.collectAsState()
        // Computed once and remembered for the life of this row's composition; a day is compared
        // with this value to choose green for it and yellow for every other day.
        val todayStart = remember { startOfDay(0) }
        Surface() {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {

                Text(
                    text = goal.title,
                    style = MaterialTheme.typography.h6
                )
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .horizontalScroll(state = rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Until the day info is ready, the row shows a single indeterminate spinner
                    // instead of rings.
                    if (goalsInfo.isLoading()) {
                        goalsInfo.data?.forEach { dayInfo ->
                            val (progress, completedCount) = dayInfo.calculateProgress(
                                subjectId = goal.id,
                                pref = pref
                            )
                            val color = colorResource(
                                if (dayInfo.dayStart == todayStart) R.color.md_green_500 else R.color.md_yellow_500
                            )
                            Box(contentAlignment = Alignment.Center) {
                                // animateFloatAsState starts at its first target, so a ring
                                // appears already filled on first display and only animates, over
                                // 1200 ms, when progress later changes.
                                val _progress = animateFloatAsState(
                                    targetValue = progress,
                                    animationSpec = tween(durationMillis = 1200, easing = FastOutSlowInEasing),
                                    label = "Progress"
                                )
                                CircularProgressIndicator(
                                    modifier = Modifier.size(50.dp),
                                    progress = _progress.value,
                                    color = color,
                                    strokeWidth = 6.dp
                                )
                                // The faint full ring serves as a track and is checked against the
                                // target, not the animated value. At progress 0.4 it draws a 40%
                                // arc plus the 12%-alpha full circle; at 1f the track is left out.
                                if (progress < 1f) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(50.dp),
                                        progress = 1f,
                                        color = color.copy(alpha = 0.12f),
                                        strokeWidth = 6.dp
                                    )
                                }
                                // The completed count sits centred inside the ring, in the same
                                // colour as the arc.
                                Text(
                                    text = completedCount.toString(),
                                    color = color, fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    } else CircularProgressIndicator()
                }
            }
        }
    }
}
