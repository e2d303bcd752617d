/*
 * Shows bookmarked questions grouped into tabs, with one swipeable page per bookmark group.
 * GroupsViewModel loads the group list through UiResource. The fragment collects that state and,
 * on each successful non-empty result, replaces the ViewPager2 adapter and TabLayoutMediator;
 * otherwise it shows an empty or error view. Each page is a SingleGroupFragment that reads its
 * group id from arguments, pages that group's bookmarks through GroupPagingSource and draws them
 * as Compose cards. Pages share the parent's GroupsViewModel, and toolbar actions that change
 * groups call refresh(true) so the tabs are rebuilt from fresh data.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.tellefen.android.core.extensions.repeatOnStarted
import com.tellefen.android.core.ui.UiResource
import uistate.isError
import uistate.isLoading
import uistate.isSuccess
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.lazyErrorController
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import com.tellefen.android.tallator.database.entity.date
import com.tellefen.android.tallator.database.entity.group
import com.tellefen.android.tallator.database.entity.id
import com.tellefen.android.tallator.database.entity.name
import com.tellefen.android.tallator.database.entity.title
import com.tellefen.android.tallator.paging.GroupPagingSource
import com.tellefen.android.tallator.databinding.AnalysisPreviewBinding
import com.tellefen.android.tallator.impl.BookmarkRepository
import com.tellefen.android.tallator.ui.dialogs.NewBookmarkGroupDialog
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hosts the toolbar, progress indicator, tabs and pager, and registers itself as the toolbar's
 * menu listener after each successful load.
 */
class BookmarkGroupsFragment :
    Fragment(R.layout.past_year_question_fragment_bookmark_groups),
    Toolbar.OnMenuItemClickListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so code that may run outside the view's
     * lifetime reads it with safe calls.
     */
    private var binding: AnalysisPreviewBinding? = null
    private val viewModel by viewModels<GroupsViewModel>()
    /**
     * Empty-state configuration whose action forces a reload even when the previous load
     * succeeded.
     */
    private val errorController by lazyErrorController(
        ErrorController.Config(
            title = "No Groups Found",
            message = "Create Questions Group First",
            actionText = R.string.action_retry,
            image = "https://app-assets.cdn.example/fly/@width/image/past_questions.png",
            onAction = {
                viewModel.refresh(true)
            }
        )
    ) {
        // Resolves the error container from the binding with !!, so the controller must only be
        // used while the view exists.
        binding!!.layout
    }
    /**
     * Kept so onDestroyView can dismiss a showing dialog and a new delete prompt can close the
     * previous one first.
     */
    private var dialog: AlertDialog? = null
    /**
     * Replaced after every successful load by the menu that matches whether groups exist.
     */
    private var menuRes: Int = R.menu.past_year_question_bookmark_group_menu
    /**
     * Kept so the old mediator can be detached before a new adapter is installed.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Maps each group to one page; groups is lateinit, so it must be assigned before the pager
     * asks for getItemCount, or the read throws.
     */
    class GroupsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        lateinit var groups: List<BookmarkGroup>
        override fun getItemCount() = groups.size

        override fun createFragment(position: Int): Fragment {
            // Only the group's id is passed on; for example, with three groups, position 1 creates
            // a page for the second group's id.
            val group = groups[position]
            return SingleGroupFragment().apply {
                arguments = bundleOf(
                    "id" to group.id()
                )
            }
        }

    }

    /**
     * One tab's page; groupsViewModel is scoped to the parent fragment, so it reads the same list
     * the parent loaded instead of creating its own.
     */
    class SingleGroupFragment : Fragment() {

        private val viewModel by viewModels<SingleGroupViewModel>()
        private val groupsViewModel by viewModels<GroupsViewModel>({ requireParentFragment() })

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Must run before viewModel.flow is first read, because the lazy pager depends on id;
            // onCreate precedes onCreateView, which keeps that order. A missing "id" argument
            // throws here.
            viewModel.id = requireArguments().getString("id")!!
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View {
            return ComposeView(requireContext()).apply {
                // Ties the composition to the fragment's view lifecycle, so pages the pager
                // destroys offscreen release their composition.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MdcTheme {
                        val questions = viewModel.flow.collectAsLazyPagingItems()
                        // The list state lives in the ViewModel, so the scroll position survives
                        // view recreation.
                        LazyColumn(state = viewModel.pagingState) {
                            // Reading questions[index] lets paging load further pages as items are
                            // displayed; null entries render nothing.
                            items(questions.itemCount) { index ->
                                questions[index]?.let {
                                    QuestionCard(flow = questions, question = it)
                                }
                            }
                        }
                    }
                }
            }
        }

        class SingleGroupViewModel : ViewModel() {

            /**
             * Assigned by the fragment in onCreate; reading it earlier throws.
             */
            lateinit var id: String
            val pagingState = LazyListState()

            // Created lazily so that id is already set when the pager is built
            val flow by lazy {
                Pager(
                    config = PagingConfig(pageSize = 15)
                ) {
                    // The factory receives this ViewModel and runs for each new paging source.
                    // cachedIn(viewModelScope) keeps loaded pages across recollection, so a
                    // recreated view does not restart from the first page.
                    GroupPagingSource(this)
                }.flow.cachedIn(viewModelScope)
            }

        }

        /**
         * Renders one bookmark. The two remembered flags control the options dialog and the move
         * dialog independently for this card.
         */
        @Composable
        fun QuestionCard(
            modifier: Modifier = Modifier,
            flow: LazyPagingItems<BookmarkEntity>,
            question: BookmarkEntity,
        ) {

            var showDialog by remember { mutableStateOf(false) }
            var showMoveDialog by remember { mutableStateOf(false) }

            Card(modifier = modifier.fillMaxWidth(), elevation = 1.dp) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Text(text = question.title())
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                Text(text = question.group(), style = MaterialTheme.typography.caption)
                            }
                        }
                        // Only sets the flag; the options dialog is composed below when the flag
                        // is true.
                        IconButton(onClick = { showDialog = true }) {
                            Icon(
                                imageVector = Icons.Default.MoreVert,
                                contentDescription = "More"
                            )
                        }
                    }
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        Text(text = "Added on: ${question.date()}", style = MaterialTheme.typography.caption)
                    }
                    // Passes this page fragment and the bookmark to openBookmarkedQuestion.
                    TextButton(
                        onClick = { openBookmarkedQuestion(this@SingleGroupFragment, question) },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(text = "View Question")
                    }
                }
            }

            // The options dialog receives the paging items, the shared group list and the
            // fragment. Its onMove callback sets the separate move flag, so the move dialog can
            // appear from inside this one.
            if (showDialog) {
                Dialog(onDismissRequest = { showDialog = false }) {
                    // Collected only while the dialog is composed, from the parent-scoped
                    // ViewModel, so it shows the groups the tabs were built from.
                    val groups by groupsViewModel.state.stateFlow.collectAsState()
                    Card(modifier = Modifier.fillMaxWidth(), elevation = 2.dp) {
                        DismissDialogContent(
                            question,
                            flow,
                            groups,
                            this@SingleGroupFragment,
                            onDismiss = { showDialog = false },
                            onMove = { showMoveDialog = true }
                        )
                    }
                }
            }

            // Driven by its own flag, so dismissing it does not touch showDialog.
            if (showMoveDialog) {
                Dialog(onDismissRequest = { showMoveDialog = false }) {
                    Card(modifier = Modifier.fillMaxWidth(), elevation = 2.dp) {
                        MoveDialogContent(
                            question,
                            flow,
                            this@SingleGroupFragment,
                            onDismiss = { showMoveDialog = false }
                        )
                    }
                }
            }
        }

    }

    /**
     * Loads the group list once when created; because the ViewModel outlives view recreation,
     * rotation does not trigger another load.
     */
    class GroupsViewModel : ViewModel() {

        /**
         * The loader ignores both arguments and always asks the repository for groups with false.
         */
        val state = UiResource<List<BookmarkGroup>>(loader = { _, _ ->
            BookmarkRepository.getGroups(false)
        })

        init {
            refresh(false)
        }

        fun refresh(force: Boolean) {
            // Skips the load only when the last result succeeded and force is false. For example,
            // refresh(false) after a success returns here, while refresh(false) after an error, or
            // any refresh(true), loads again.
            if (state.stateFlow.value.isSuccess() && !force) return
            state.load(viewModelScope)
        }

    }

    /**
     * Dismisses the dialog before dropping references so its window is not left attached to a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null
        binding = null
    }

    /**
     * Returns true for every item, including unknown ids, so all clicks count as consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            R.id.addGroup -> {
                // Shown in the child fragment manager with tag "dialog"; no refresh is tied to
                // this dialog here.
                NewBookmarkGroupDialog().show(childFragmentManager, "dialog")
            }
            R.id.editGroup -> {
                // With no view, the click is consumed and nothing happens.
                with(binding ?: return true) {
                    NewBookmarkGroupDialog().apply {
                        arguments = Bundle().apply {
                            // Passes the group under the selected tab as the "group" parcelable;
                            // it is null if the pager's adapter is not a GroupsPagerAdapter.
                            putParcelable(
                                "group",
                                (pager.adapter as? GroupsPagerAdapter)?.groups?.get(
                                    tabs.selectedTabPosition
                                )
                            )
                        }
                        // Watches the edit dialog's lifecycle so that when it is destroyed the
                        // group list is force-reloaded; the observer then removes itself so it
                        // fires only once.
                        lifecycle.addObserver(object : LifecycleEventObserver {
                            override fun onStateChanged(
                                source: LifecycleOwner,
                                event: Lifecycle.Event
                            ) {
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    this@BookmarkGroupsFragment.viewModel.refresh(true)
                                    source.lifecycle.removeObserver(this)
                                }
                            }
                        })
                    }.show(childFragmentManager, "dialog")
                }
            }
            R.id.deleteGroup -> {
                with(binding ?: return true) {
                    // Stops silently when the adapter or the group cannot be resolved.
                    val group = (pager.adapter as? GroupsPagerAdapter)?.groups?.get(
                        tabs.selectedTabPosition
                    ) ?: return true

                    // Closes a previous prompt that is still showing before its reference is
                    // overwritten.
                    dialog?.run {
                        if (isShowing) {
                            dismiss()
                        }
                    }

                    dialog = AlertDialog
                        .Builder(requireContext())
                        .apply {
                            setTitle("Warning")
                            setMessage("Do you want to delete \"${group.name()}\" group? All questions belong to this group will be deleted! It can't be undone.")
                            // Runs in the fragment's lifecycleScope: the delete runs first, then
                            // the forced refresh, so the reload sees the deletion.
                            setPositiveButton("Yes") { _, _ ->
                                lifecycleScope.launch {
                                    BookmarkRepository.deleteGroup(group)
                                    viewModel.refresh(true)
                                }
                            }
                            setNegativeButton("Cancel") { _, _ -> }
                        }
                        .create()

                    // Only shown while the fragment is attached to its host.
                    if (isAdded) {
                        dialog?.show()
                    }

                }
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = AnalysisPreviewBinding.bind(view)
        this.binding = binding
        // A DrawerArrowDrawable at progress 1 is drawn as a back arrow, tinted white here.
        binding.toolbar.navigationIcon =
            DrawerArrowDrawable(requireContext())
                .apply {
                    color = Color.WHITE
                    progress = 1f
                }
        this.binding?.toolbar?.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // collectLatest cancels handling of an older state as soon as a newer one arrives.
        viewLifecycleOwner.repeatOnStarted {
            viewModel.state.stateFlow.collectLatest { resource ->
                this@BookmarkGroupsFragment.binding?.progress?.visibility =
                    if (resource.status.isLoading()) View.VISIBLE else View.GONE
                // Tabs are visible only for a successful, non-empty result.
                this@BookmarkGroupsFragment.binding?.tabs?.visibility =
                    if (resource.status.isSuccess() && !resource.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                // Clears any previous empty or error view on every emission before this state is
                // applied.
                errorController.hide()
                if (resource.status.isSuccess()) {
                    if (!resource.data.isNullOrEmpty()) {
                        // The old mediator is bound to the old adapter, so it is detached before a
                        // new adapter replaces it.
                        tabMediator?.detach()
                        this@BookmarkGroupsFragment.binding?.pager?.adapter =
                            GroupsPagerAdapter(this@BookmarkGroupsFragment).apply {
                                // Assigned inside apply, before the adapter is set on the pager,
                                // which satisfies the lateinit requirement.
                                groups = resource.data ?: emptyList()
                            }
                        tabMediator = TabLayoutMediator(
                            this@BookmarkGroupsFragment.binding!!.tabs,
                            this@BookmarkGroupsFragment.binding!!.pager
                        ) { tab, position ->
                            tab.text = resource.data?.get(position)?.name()
                        }
                        tabMediator?.attach()
                        // Keeps up to two pages on each side of the current page alive.
                        this@BookmarkGroupsFragment.binding?.pager?.offscreenPageLimit = 2
                    } else {
                        errorController.showEmpty()
                    }
                    // Reads the ViewModel's current value: the selected menu when groups exist,
                    // otherwise the base menu; for example, zero groups gives the base menu.
                    menuRes = if (!viewModel.state.stateFlow.value.data.isNullOrEmpty()) {
                        R.menu.past_year_question_bookmark_group_selected_menu
                    } else {
                        R.menu.past_year_question_bookmark_group_menu
                    }
                    // Cleared before inflating so repeated successful loads do not stack duplicate
                    // menu items.
                    this@BookmarkGroupsFragment.binding?.toolbar?.menu?.clear()
                    this@BookmarkGroupsFragment.binding?.toolbar?.inflateMenu(menuRes)
                    this@BookmarkGroupsFragment.binding?.toolbar?.setOnMenuItemClickListener(this@BookmarkGroupsFragment)
                } else if (resource.status.isError()) {
                    // On error, shows the network error view, whose action forces a reload.
                    errorController.showNetworkError {
                        onAction = {
                            viewModel.refresh(true)
                        }
                    }
                }
            }
        }
    }

}
