/*
 * Shows a Compose quiz home screen inside a Fragment, backed by a nested ViewModel that holds live
 * and upcoming quiz lists, per-quiz statuses and a paged results stream. onCreateView builds a
 * ComposeView that renders QuizHomeScreen under MdcTheme, and onViewCreated runs RefreshPageAction
 * whenever selectedTab emits. QuizSections turns the live and upcoming UiState flows into either a
 * retry screen or a list of headers, progress bars and QuizCard rows. Live cards also read
 * quizStatusMap and a session observed from the local database, and hand both to
 * QuizActionsComposable. ResultsList renders the cached paging flow with pull-to-refresh.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.tellefen.android.tallator.ui.navigation.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import com.tellefen.android.design.views.ErrorControllerComposeWithBuilder as ErrorControllerComposeWithState
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.collectOnLifecycle
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.extensions.compose.ErrorControllerComposeWithBuilder
import com.tellefen.android.design.views.AppRippleTheme
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.tallator.database.PYQQuizSessionDatabase
import com.tellefen.android.tallator.models.QuizSummary
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class QuizHomeFragment : Fragment() {

    /**
     * Fragment-scoped ViewModel, kept across configuration changes and shared by every composable
     * member of this fragment.
     */
    private val viewModel by viewModels<QuizHomeViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so the
            // composition does not outlive the view while the fragment sits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    // The screen receives the fragment instance itself, not the view model, so it
                    // can reach this fragment's members.
                    QuizHomeScreen(fragment = this@QuizHomeFragment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reload the quizzes every time the selected tab changes
        viewLifecycleOwner.collectOnLifecycle {
            // A StateFlow hands its current value to a new collector at once, so the first
            // collection also does the initial load. Later tabs set to an equal value are
            // conflated and trigger nothing. The refresh is launched in viewModelScope, so
            // collectLatest cancelling this block does not stop a refresh that has already
            // started.
            viewModel.selectedTab.collectLatest {
                viewModel.viewModelScope.launch {
                    RefreshPageAction(viewModel)
                }
            }
        }
    }

    @Composable
    fun QuizSections() {
        // collectAsState starts from the StateFlow's current value, so the first frame sees
        // UiState.loading() rather than an empty placeholder.
        val live by viewModel.live.collectAsState()
        val upcoming by viewModel.upcoming.collectAsState()
        // Only the live state decides whether the error screen shows, so an error in upcoming
        // alone still renders the list.
        if (live.isError) {
            // This is the import alias for the design.views builder. It is not the
            // extensions.compose ErrorControllerComposeWithBuilder used in ResultsList.
            ErrorControllerComposeWithState(modifier = Modifier.fillMaxSize(), state = live) {
                // Retry runs the same refresh as a tab change, in viewModelScope so it keeps going
                // if this composable leaves composition.
                actionListener = {
                    viewModel.viewModelScope.launch {
                        RefreshPageAction(viewModel)
                    }
                }
                actionTextResId = R.string.action_retry
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // LazyColumn keys must be unique, so these fixed string keys must never equal a
                // quiz id. The same quiz id in both live and upcoming would also clash.
                item(key = "live-title") { LiveLabel() }
                if (live.isLoading) {
                    item(key = "live-loading") { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) }
                }
                // orEmpty() lets a state with no data yet render only the header and the progress
                // bar.
                items(live.data.orEmpty(), key = { it.id }) { item ->
                    QuizCard(quizMetadata = item, isLive = true)
                }
                item(key = "upcoming-title") { UpcomingLabel() }
                if (upcoming.isLoading) {
                    item(key = "upcoming-loading") { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) }
                }
                items(upcoming.data.orEmpty(), key = { it.id }) { item ->
                    QuizCard(quizMetadata = item)
                }
            }
        }
    }

    @Composable
    fun QuizCard(
        quizMetadata: QuizSummary,
        isLive: Boolean = false,
        isFinished: Boolean = false,
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                if (isLive) {
                    // Badge background pulses between two shades of red
                    val infiniteTransition = rememberInfiniteTransition()
                    // Animates from md_red_500 to md_red_700 over 1000 ms and then back, so a full
                    // pulse takes 2 seconds.
                    val badgeColor by infiniteTransition.animateColor(
                        initialValue = colorResource(R.color.md_red_500),
                        targetValue = colorResource(R.color.md_red_700),
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 1000, easing = LinearEasing),
                            repeatMode = RepeatMode.Reverse,
                        ),
                        label = "ColorAnimation",
                    )
                    Row(
                        modifier = Modifier
                            .background(badgeColor, RoundedCornerShape(4.dp))
                            .clip(RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // White text style and content colour keep the badge text readable on the
                        // red background whatever the theme provides.
                        CompositionLocalProvider(
                            LocalTextStyle provides MaterialTheme.typography.caption.copy(
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                            ),
                            LocalContentColor provides Color.White,
                        ) {
                            LiveBadge()
                        }
                    }
                }
                // For example, a title of "Physics" shows as "Physics - Quiz".
                Text(
                    text = quizMetadata.title + " - Quiz",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.body1,
                )
                // Medium alpha dims the schedule relative to the title above it.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    QuizSchedule(isLive, quizMetadata, isFinished)
                }
                if (isLive) {
                    // Each live card subscribes to the status map on its own.
                    val quizStatuses = viewModel.quizStatusMap.collectAsState()
                    // Keyed on the whole map, so a new derivedStateOf is built whenever the map
                    // changes. It yields this quiz's status, or null if the id is absent.
                    val quizStatus = remember(quizStatuses.value, quizMetadata.id) {
                        derivedStateOf { quizStatuses.value[quizMetadata.id] }
                    }
                    // The DAO LiveData is created once per quiz id and survives recomposition.
                    // Without remember, every recomposition would start a new query.
                    // observeAsState yields null until the first emission.
                    val quizSession = remember(quizMetadata.id) {
                        PYQQuizSessionDatabase.getInstance().sessionDao().observeSessionById(quizMetadata.id)
                    }.observeAsState()
                    CompositionLocalProvider(
                        LocalContentColor provides MaterialTheme.colors.primary,
                        LocalRippleTheme provides AppRippleTheme,
                        LocalTextStyle provides MaterialTheme.typography.button,
                    ) {
                        // The status state is true exactly when the map has an entry for this
                        // quiz. The trailing parentheses invoke the constructed object, drawing
                        // its content in this Column's scope.
                        QuizActionsComposable(this@QuizHomeFragment, quizMetadata, remember(quizStatus) { derivedStateOf { quizStatus.value != null } }, quizSession, this@Column)()
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ResultsList() {
        // Collects the flow cached in viewModelScope, so pages already loaded survive fragment
        // recreation.
        val lazyPagingItems = viewModel.results.collectAsLazyPagingItems()
        // Refreshing follows the refresh LoadState, and a pull calls refresh(), which reloads from
        // a new paging source.
        val pullRefreshState = rememberPullRefreshState(
            lazyPagingItems.loadState.refresh is LoadState.Loading,
            { lazyPagingItems.refresh() },
        )
        Box(
            modifier = Modifier.pullRefresh(pullRefreshState),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Adds the leading spacer only when there are rows, so the empty state gets no
                // extra gap.
                if (lazyPagingItems.itemCount > 0) {
                    item {
                        SpacerItem()
                    }
                }
                items(
                    count = lazyPagingItems.itemCount,
                    key = lazyPagingItems.itemKey { it.id },
                ) { index ->
                    val item = lazyPagingItems[index]
                    // Indexing into the paging items is what prompts Paging to load pages near the
                    // end. A null placeholder renders nothing. ResultsItemContent gets the whole
                    // list and the index rather than the item.
                    item?.let {
                        ResultsItemContent(results = lazyPagingItems, position = index)
                    }
                }
                // Called inside the list scope after the result rows, so anything it emits sits
                // below them.
                ErrorControllerComposeWithBuilder(
                    lazyPagingItems,
                    ErrorController.Config(
                        text = "No Results Available",
                        subText = "You have not attempted a single quiz yet!",
                        imageUrl = "https://app-assets.cdn.example/fly/@width/image/test.png",
                    ),
                    { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) },
                    { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) },
                    false,
                )
            }
            // Declared after the LazyColumn in the Box, so the indicator draws on top of the list
            // at its top centre.
            PullRefreshIndicator(
                refreshing = lazyPagingItems.loadState.refresh is LoadState.Loading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }

    class QuizHomeViewModel : ViewModel() {
        val tabs = listOf("daily", "weekly")
        /**
         * The first entry of tabs, "daily", is the starting tab and so the target of the initial
         * load.
         */
        val selectedTab = MutableStateFlow(tabs.first())
        /**
         * Keyed by quiz id, matching the lookup by quizMetadata.id in QuizCard.
         */
        val quizStatuses = MutableStateFlow<Map<String, QuizStatus>>(emptyMap())
        val liveMutable: MutableStateFlow<UiState<List<QuizSummary>, ServiceException>> = MutableStateFlow(UiState.loading())
        val upcomingMutable: MutableStateFlow<UiState<List<QuizSummary>, ServiceException>> = MutableStateFlow(UiState.loading())

        /**
         * Read-only views for the UI to collect. Writers go through the Mutable fields.
         */
        val live: StateFlow<UiState<List<QuizSummary>, ServiceException>> = liveMutable

        val upcoming: StateFlow<UiState<List<QuizSummary>, ServiceException>> = upcomingMutable

        val quizStatusMap: StateFlow<Map<String, QuizStatus>> = quizStatuses

        /**
         * Built lazily on first access from ResultsList. Each page asks for 20 items, and the
         * first load uses PagingConfig's default of three pages, 60 items. cachedIn shares the
         * loaded pages across collectors for the ViewModel's lifetime.
         */
        val results by lazy {
            Pager(PagingConfig(pageSize = 20)) { QuizResultPagingSource() }
                .flow
                .cachedIn(viewModelScope)
                .map { pagingData -> pagingData }
                .flowOn(Dispatchers.Default)
        }
    }

}
