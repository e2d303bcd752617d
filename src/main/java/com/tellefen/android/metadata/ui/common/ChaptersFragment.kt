/*
 * Shows a list of chapters for one metadata id, or for a country, exam group, exam and subject,
 * with Compose content hosted in a Fragment. onCreate calls navigateToChapters, which starts the
 * chapter load in the shared ViewModel unless it has already loaded. The ViewModel keeps search,
 * sort and loaded-chapter state in flows, and any change to the query, the chapters or the sort
 * option reruns ChaptersFilterAction off the main thread. SortDialog reads and writes the same
 * ViewModel through its parent fragment and closes itself once a different sort option is chosen.
 * Subclasses fill in rows, toolbar actions, the floating button and the FROM tag by overriding the
 * open members.
 */
package com.tellefen.android.metadata.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.compose.foundation.layout.BoxScope
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.tellefen.android.core.extensions.launchOnLifecycle
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.metadata.EGMetadata
import com.google.accompanist.themeadapter.material.MdcTheme
import app.exam.catalog.Chapter
import app.exam.catalog.ChapterGroup
import preferences.AppPreferences
import com.tellefen.android.core.ui.isLoaded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ChaptersFragment : Fragment() {
    /**
     * Read only in the id branch of navigateToChapters, after that branch has checked that "id" is
     * present, so the non-null assertion holds there.
     */
    protected val metaId: String by lazy {
        screenArgs.getString("id")!!
    }

    /**
     * Recomputed on every access: fragment arguments win, then the host activity's intent extras,
     * else it throws. It calls requireActivity, so it is only usable while the fragment is
     * attached.
     */
    private val screenArgs: Bundle
        get() = arguments ?: if (requireActivity().intent.extras == null) {
            throw IllegalStateException("Subjects Fragment couldn't find any extras data")
        } else {
            requireActivity().intent.extras!!
        }

    /**
     * Scoped to this fragment and kept across configuration changes. SortDialog gets this same
     * instance only when it is shown as a child of this fragment.
     */
    val viewModel: ViewModel by viewModels()

    /**
     * These four are set only in the no-id branch of navigateToChapters. Reading them after an
     * id-based load throws UninitializedPropertyAccessException.
     */
    protected lateinit var country: String
    protected lateinit var examGroup: String
    protected lateinit var exam: String
    protected lateinit var subject: String

    open val STAT_PAGE_NAME: String
        get() = "exam-chapters-page"

    /**
     * Sent as "from" in every load bundle and passed on to each EGMetadata call.
     */
    open val FROM: String
        get() = "pq"

    @Composable
    open fun BoxScope.FloatingActionButton() {}

    @Composable
    open fun ToolbarItem(navController: NavController) {
        // The toolbar switches between a search field and a normal title bar based on this flag.
        val searchActive by viewModel.searchActive.collectAsState()

        if (searchActive) {
            // remember keeps the same requester across recompositions. It is created again each
            // time the search branch re-enters composition.
            val focusRequester = remember { FocusRequester() }
            val query by viewModel.searchQuery.collectAsState()
            TopAppBar(elevation = 2.5.dp) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                    IconButton(onClick = { navController.navigateUp() }) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "navigate up")
                    }
                }
                Spacer(Modifier.width(8.dp))
                Box(modifier = Modifier.weight(1f)) {
                    BasicTextField(
                        value = query,
                        onValueChange = { viewModel.searchQuery.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester),
                        textStyle = LocalTextStyle.current.copy(color = LocalContentColor.current),
                        cursorBrush = SolidColor(LocalContentColor.current),
                    )
                    // Placeholder shown while the query is empty
                    if (query.isEmpty()) {
                        Text(
                            text = "Search",
                            color = LocalContentColor.current.copy(alpha = ContentAlpha.medium),
                        )
                    }
                }
                Spacer(Modifier.width(8.dp))
                // Closing only clears the flag; the ViewModel's searchActive collector then
                // empties the query.
                IconButton(onClick = { viewModel.searchActive.value = false }) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = "cancel search")
                }
            }

            // Keyed on Unit, so this runs once each time the search bar enters composition and
            // gives the field focus when search opens.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        } else {
            TopAppBar(
                title = {
                    Text(
                        text = (requireActivity() as AppCompatActivity).supportActionBar?.title?.toString()
                            ?: ""
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "navigate up")
                    }
                },
                actions = { ToolbarActions() },
                elevation = 2.5.dp,
            )
        }
    }

    @Composable
    open fun RowScope.ToolbarActions() {}

    /**
     * Empty by default, so the base class draws nothing for a chapter until a subclass overrides
     * this.
     */
    @Composable
    open fun ChapterRow(
        modifier: Modifier,
        chapter: Chapter,
        isDarkTheme: Boolean,
        fm: FragmentManager,
        navController: NavController,
    ) {
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }

    protected open fun onSetup() {}

    /**
     * Loading starts here, before any view exists. The isLoaded checks inside stop a reload when a
     * retained ViewModel already has data, for example after a rotation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigateToChapters()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view is detached, which suits fragments whose views are recreated.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            MdcTheme {
                ChaptersScreenContent(this@ChaptersFragment)()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onSetup is a subclass hook and runs only after the view exists.
        onSetup()
    }

    internal fun navigateToChapters() {
        // If "id" is present it takes priority, and any country, exam or subject arguments are
        // ignored.
        if (screenArgs.getString("id") != null) {
            // Loads only when the resource's current state doesn't already cover it
            if (!isLoaded(viewModel.chapters.stateFlow.value.status)) {
                viewModel.chapters.load(
                    viewModel.viewModelScope,
                    bundleOf("id" to metaId, "from" to FROM),
                )
            }
        } else {
            // The guard makes sure the fields are assigned once per fragment instance. Missing
            // values fall back to AppPreferences, except subject, which has no default and throws
            // if absent.
            if (!::country.isInitialized) {
                country = screenArgs.getString("country", AppPreferences.country())
                examGroup = screenArgs.getString("examGroup", AppPreferences.examGroup())
                exam = screenArgs.getString("exam", AppPreferences.exam())
                subject = screenArgs.getString("subject")!!
            }
            if (!isLoaded(viewModel.chapters.stateFlow.value.status)) {
                viewModel.chapters.load(
                    viewModel.viewModelScope,
                    bundleOf(
                        "country" to country,
                        "examGroup" to examGroup,
                        "exam" to exam,
                        "subject" to subject,
                        "from" to FROM,
                    ),
                )
            }
        }
    }

    /**
     * A bottom sheet whose Compose content lets the user pick a sort option, which it stores in
     * the parent's ViewModel.
     */
    class SortDialog : EGBottomSheetDialogFragment() {
        val viewModel: ViewModel by viewModels(ownerProducer = { requireParentFragment() })

        override fun onCreateView(
            inflater: LayoutInflater
            , container: ViewGroup?
            , savedInstanceState: Bundle?
        ): View? {
            return ComposeView(requireContext()).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                setContent {
                    MdcTheme {
                        SortDialogContent(this@SortDialog)()
                    }
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // The option active when the sheet opened is saved. The StateFlow first replays this
            // same value, so the sheet stays open until a different option is emitted.
            val lastItem = viewModel.sortOption.value

            viewLifecycleOwner.launchOnLifecycle {
                viewModel.sortOption.collectLatest {
                    if (it != lastItem) {
                        // This form of dismiss does not throw if the host's state has already been
                        // saved.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }

        companion object {
            private const val INITIAL_INDEX = 0
        }
    }

    class ViewModel : androidx.lifecycle.ViewModel() {
        val searchActive = MutableStateFlow(false)
        val searchQuery = MutableStateFlow("")
        /**
         * -1 means no option has been picked yet; otherwise the value is a key of SORT_OPTIONS (0
         * to 3).
         */
        val sortOption = MutableStateFlow(-1)
        // True for the weightage sort options
        val sortOptionFlow = sortOption.map {
            it == 0 || it == 1
        }
        /**
         * The loader picks its query from the bundle keys. If there are no chapter groups, it
         * returns one Group with a null group holding every chapter. Otherwise it returns one
         * Group per ChapterGroup, with chapters fetched by that group's metaId, so two groups give
         * a list of two entries.
         */
        val chapters = UiResource<List<Group>>(props = UiResource.Props(true, true)) { _, bundle ->
            if (bundle.containsKey("id")) {
                val metaId = bundle.getString("id")!!
                val from = bundle.getString("from")!!
                val groups = EGMetadata.getChapterGroups(metaId, from = from)
                if (groups.isEmpty()) {
                    listOf(Group(chapters = EGMetadata.getChapters(metaId, from = from)))
                } else {
                    groups.map { group ->
                        Group(
                            group,
                            EGMetadata.getChapters(group.metaId, from = from),
                        )
                    }
                }
            } else {
                // All five keys are asserted non-null; the no-id branch of navigateToChapters
                // always supplies them.
                val country = bundle.getString("country")!!
                val examGroup = bundle.getString("examGroup")!!
                val exam = bundle.getString("exam")!!
                val subject = bundle.getString("subject")!!
                val from = bundle.getString("from")!!
                val groups = EGMetadata.getChapterGroups(
                    country = country,
                    examGroup = examGroup,
                    exam = exam,
                    subject = subject,
                    from = from,
                )
                if (groups.isEmpty()) {
                    listOf(
                        Group(
                            chapters = EGMetadata.getChapters(
                                country,
                                examGroup,
                                exam,
                                subject,
                                "",
                                from = from,
                            )
                        )
                    )
                } else {
                    groups.map { group ->
                        Group(
                            group,
                            EGMetadata.getChapters(group.metaId, from = from),
                        )
                    }
                }
            }
        }
        val expandedGroups = MutableStateFlow<List<Group>>(emptyList())

        /**
         * The filter runs on Dispatchers.Default with this ViewModel as its input, which keeps
         * filtering off the main thread.
         */
        private suspend fun reloadChapters() {
            withContext(Dispatchers.Default) {
                ChaptersFilterAction(this@ViewModel)()
            }
        }

        /**
         * Every StateFlow sends its current value when collection starts, so the filter also runs
         * at start-up. Setting a value equal to the current one emits nothing, so it causes no
         * rerun.
         */
        init {
            viewModelScope.launch {
                searchQuery
                    .onEach { reloadChapters() }
                    .launchIn(this)

                chapters.stateFlow
                    .onEach { reloadChapters() }
                    .launchIn(this)

                sortOption
                    .onEach { reloadChapters() }
                    .launchIn(this)

                // Every emission clears the query, including the first false and both open and
                // close. If the query was not already empty, clearing it starts another filter run
                // through the searchQuery collector.
                searchActive
                    .onEach { searchQuery.value = "" }
                    .launchIn(this)
            }
        }

        /**
         * A null group marks the single bucket used when the source has no chapter groups.
         */
        data class Group(val group: ChapterGroup? = null, val chapters: List<Chapter> = listOf())

        companion object {
            /**
             * Each first element is the value stored in sortOption, and each second element is the
             * label shown for it.
             */
            val SORT_OPTIONS = listOf(
                0 to "Weightage: High -> Low",
                1 to "Weightage: Low -> High",
                2 to "Alphabetical Order: A -> Z",
                3 to "Alphabetical Order: Z -> A",
            )
        }
    }
}
