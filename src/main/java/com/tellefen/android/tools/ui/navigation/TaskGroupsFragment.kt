/*
 * Shows the task groups in a Compose list inside a fragment, with pull-to-refresh and a
 * bottom-sheet dialog that shares the same ViewModel. GroupsViewModel holds a UiResource that
 * wraps the group list. The fragment passes it to asLiveData in onResume, and GroupsContent
 * collects its state and redraws the list on each change. A pull swaps in a new random refresh
 * key, which restarts a LaunchedEffect that raises the refreshing flag, waits for a fresh load and
 * then lowers it. GroupCreateDialog takes the ViewModel from its parent fragment, so it has to be
 * shown as a child fragment.
 */
package com.tellefen.android.tools.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.extensions.resolveColorAttribute
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.core.ui.asLiveData
import com.tellefen.android.tools.getGroups
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.tools.Tasks
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import model.Group
import java.util.UUID

/**
 * All UI lives in a ComposeView. The ViewModel is created per fragment and kept across
 * configuration changes.
 */
class TaskGroupsFragment : Fragment() {

    class GroupsViewModel : ViewModel() {

        /**
         * The block turns Tasks.getGroups() into a List. This one UiResource instance serves
         * onResume, the list state and the reload on pull.
         */
        val groups: UiResource<List<Group>> = UiResource {
            Tasks.getGroups().toList()
        }
    }

    val viewModel: GroupsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    // The top bar: back, the title and the add button that opens GroupCreateDialog.
                    Scaffold(topBar = {
                        TopAppBar(title = `ComposableSingletons$TaskGroupsFragmentKt`.tasksTitle, navigationIcon = { TopBarNavigationIcon(this@TaskGroupsFragment) },
                            actions = { TopBarActions(this@TaskGroupsFragment) })
                    }) { padding ->
                    Box(Modifier.padding(padding)) {
                    // Both arguments are 0, so the index check in GroupsContent holds and this
                    // page always runs the refresh effect.
                    GroupsContent(0, 0)
                    }
                    }
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, and uses the ViewModel's scope rather than the
        // view's, so its work is tied to the ViewModel's lifetime.
        val groups = viewModel.groups
        groups.asLiveData(viewModel.viewModelScope)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun GroupsContent(index: Int, initialIndex: Int) {

        // Each pull gets a new random UUID that differs from every earlier key, so LaunchedEffect
        // restarts even on back-to-back pulls.
        val refreshKey = remember { mutableStateOf(UUID.randomUUID().toString()) }
        val topPadding = remember { mutableStateOf(false) }
        // The key is the state object, which remember keeps fixed, so the lambda is built once and
        // writes a fresh UUID into refreshKey.value.
        val onRefresh = remember(refreshKey) { { refreshKey.value = UUID.randomUUID().toString() } }
        // The first key's load is the one onResume starts; each later key loads the groups again.
        val firstKey = remember { refreshKey.value }

        // topPadding serves as the refreshing flag. Destructuring reads its current value, so a
        // change recomposes and updates the pull state.
        val (refreshing) = topPadding

        val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh)
        // Recomposes whenever the resource publishes new state; the list below reads its data.
        val groups by viewModel.groups.state.collectAsState()
        Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The loaded groups, each by its title.
                taskGroupItems(groups.data)
            }
            // Uses the same flag as the pull state, so the indicator stays visible until the
            // effect clears it.
            PullRefreshIndicator(topPadding.value, pullRefreshState)
        }

        // Only the selected page reloads when the refresh key changes
        if (index == initialIndex) {
            // On the first composition the key equals firstKey, so nothing loads and the flag is
            // set to false. After a pull the key differs: the flag turns true, the coroutine
            // suspends on join until the load ends, then the flag turns false. A pull during a
            // load cancels this run and starts a new one with the new key.
            LaunchedEffect(refreshKey.value) {
                if (refreshKey.value != firstKey) {
                    topPadding.value = true
                    viewModel.groups.load(viewModel.viewModelScope).join()
                }
                topPadding.value = false
            }
        }
    }

    class GroupCreateDialog : EGBottomSheetDialogFragment() {

        /**
         * Looks up the ViewModel in the parent fragment's store, so the dialog and the list share
         * one UiResource. requireParentFragment throws IllegalStateException when there is no
         * parent fragment.
         */
        val viewModel: GroupsViewModel by viewModels(ownerProducer = ::requireParentFragment)

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val composeView = ComposeView(requireContext())
            // In dark theme the view gets the theme's colorBackground. The !! throws if the
            // attribute resolves to null.
            if (requireContext().resources.getBoolean(R.bool.isDarkTheme)) {
                composeView.setBackgroundColor(requireContext().resolveColorAttribute(android.R.attr.colorBackground)!!)
            }
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                MdcTheme {
                    // this is the dialog itself, since neither enclosing lambda has a receiver.
                    GroupDialogContent(this)
                }
            }
            return composeView
        }
    }
}
