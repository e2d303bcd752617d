/*
 * Loads a past-year-question test series and shows it as tabbed pages under a toolbar with a back
 * arrow. PapersViewModel runs the load on a coroutine and posts loading, success or error UiState
 * values to its LiveData. The fragment observes that LiveData to switch the progress indicator,
 * tabs and error view, and it picks two or three pager tabs from the loaded sections. The nested
 * MockTestsFragment fetches the same PapersViewModel through its parent fragment and lists every
 * loaded test with Compose. The load starts in onCreate, before any view exists, and the view's
 * observer then receives the latest posted state.
 */
package com.tellefen.android.tallator.ui.navigation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.toDisplayText
import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tests.impl.getTestSeriesById
import com.tellefen.android.tests.impl.getTestSeriesInfo
import repository.AnalysisRepository
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.errorController
import com.tellefen.android.tests.models.SeriesInfo
import com.tellefen.android.tests.models.TestInfo
import com.tellefen.android.tests.models.TestSection
import com.tellefen.android.tests.ui.viewmodels.TestViewModel
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ProgressOverlayViews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.AppPreferences
import uistate.isError
import uistate.isLoading
import uistate.isSuccess

class SubjectsAndPapersFragment : Fragment(R.layout.past_year_question_fragment_subject_and_papers) {
    /**
     * Scoped to this fragment, so pages in the pager that pass requireParentFragment() as owner
     * get this same instance and its loaded data.
     */
    private val papersViewModel by viewModels<PapersViewModel>()
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; it is passed
     * into every load.
     */
    private val testViewModel by activityViewModels<TestViewModel>()
    /**
     * Kept so it can be detached when the pager adapter is replaced and when the view is
     * destroyed.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var binding: ProgressOverlayViews? = null

    /**
     * The retry action repeats the load with the same country, exam group and exam; the view
     * lambda uses binding!!, so it must only run while the view exists.
     */
    private val errorController by errorController(
        ErrorController.Config(
            actionTextResId = R.string.action_retry,
            actionListener = { papersViewModel.loadMockTests(testViewModel, country, examGroup, exam) }
        )
    ) { binding!!.mainLayout }

    /**
     * Fragment arguments take priority over AppPreferences; each lazy value is read once per
     * fragment instance.
     */
    private val country: String by lazy { arguments?.getString("country") ?: AppPreferences.country() }
    private val examGroup: String by lazy { arguments?.getString("examGroup") ?: AppPreferences.examGroup() }
    private val exam: String by lazy { arguments?.getString("exam") ?: AppPreferences.exam() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting here rather than in onViewCreated means a recreated view does not reload; the
        // new observer gets the current LiveData value.
        papersViewModel.loadMockTests(testViewModel, country, examGroup, exam)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the mediator and clearing the adapter lets the pager drop its links to the old
        // view before binding is cleared.
        tabMediator?.detach()
        tabMediator = null
        binding?.viewPager?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every view of the layout is required; the id of the first missing one is reported
        var missingId = R.id.mainLayout
        val mainLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.mainLayout)
        if (mainLayout != null) {
            missingId = R.id.progress
            val progressIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress)
            if (progressIndicator != null) {
                missingId = R.id.tabLayout
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
                if (tabLayout != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        missingId = R.id.viewPager
                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                        if (viewPager != null) {
                            // The root view is cast to LinearLayout, so a layout with another root
                            // type fails here with a ClassCastException.
                            binding = ProgressOverlayViews(
                                view as LinearLayout,
                                mainLayout,
                                progressIndicator,
                                tabLayout,
                                toolbar,
                                viewPager
                            )

                            // Back arrow
                            val navigationIcon = DrawerArrowDrawable(requireContext()).apply {
                                // Progress 1 is the arrow end of the drawable's hamburger-to-arrow
                                // range.
                                progress = 1f
                                color = Color.WHITE
                            }
                            toolbar.navigationIcon = navigationIcon
                            // The navigation click is passed to the activity's own back handling.
                            binding?.toolbar?.setNavigationOnClickListener { requireActivity().onBackPressed() }

                            // Bound to the view lifecycle, so updates stop when the view is
                            // destroyed; the error view is hidden on every state and only set up
                            // again for an error.
                            papersViewModel.state.observe(viewLifecycleOwner) { uiState ->
                                errorController.hide()

                                // Progress shows only while loading and tabs only on success, so
                                // in the initial or error state both are hidden.
                                binding?.progress?.visibility = if (uiState.isLoading()) View.VISIBLE else View.GONE
                                binding?.tabLayout?.visibility = if (uiState.isSuccess()) View.VISIBLE else View.GONE

                                if (uiState.isSuccess()) {
                                    // Null when no adapter has been set yet, so the first success
                                    // always creates one.
                                    val adapterCount = binding?.viewPager?.adapter?.itemCount
                                    // For example, a success with two sections gives 3 tabs
                                    // (Subjects, Papers, All Mock Tests); null data or no sections
                                    // gives 2.
                                    val newCount = if (!uiState.data?.sections.isNullOrEmpty()) 3 else 2
                                    // The adapter and mediator are rebuilt only when the tab count
                                    // changes, so repeated successes with the same count keep the
                                    // existing pages.
                                    if (adapterCount != newCount) {
                                        binding?.viewPager?.adapter = TabsPagerAdapter(this, newCount)
                                        binding?.let { views ->
                                            tabMediator?.detach()
                                            TabLayoutMediator(views.tabLayout, views.viewPager) { tab, position ->
                                                tab.text = when (position) {
                                                    0 -> "Subjects"
                                                    1 -> "Papers"
                                                    else -> "All Mock Tests"
                                                }
                                            }.also { tabMediator = it }.attach()
                                        }
                                    }
                                }

                                if (uiState.isError()) {
                                    errorController.configure {}
                                }
                            }
                            // Only reached once all five views were found, so the throw below is
                            // skipped.
                            return
                        }
                    }
                }
            }
        }
        // Reports whichever id was last stored in missingId, the first view that lookup failed on.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Page count is fixed when the adapter is built; each page receives the parent's arguments
     * bundle, so it sees the same country, exam group and exam.
     */
    class TabsPagerAdapter(private val fragment: SubjectsAndPapersFragment, private val count: Int) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = count
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> SubjectsFragment().apply { arguments = fragment.arguments }
            1 -> PapersFragment().apply { arguments = fragment.arguments }
            else -> MockTestsFragment().apply { arguments = fragment.arguments }
        }
    }

    /**
     * Lists every test from every section and group of the shared load, one card each.
     */
    class MockTestsFragment : Fragment() {
        /**
         * The owner is the parent fragment, so this reads the instance loaded by
         * SubjectsAndPapersFragment instead of creating its own.
         */
        private val papersViewModel by viewModels<PapersViewModel>({ requireParentFragment() })
        private val testViewModel by activityViewModels<TestViewModel>()

        // Set once the fragment has been resumed
        private val resumed = mutableStateOf(false)

        /**
         * Draws one test as a card with its title, its summary at medium alpha, coloured tag chips
         * and a full-width button labelled with its series name.
         */
        @Composable
        fun Content(
            modifier: Modifier,
            it: TestInfo,
            seriesInfo: Map<String, SeriesInfo>
        ) {
            Card(modifier = modifier) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(text = it.title)

                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CompositionLocalProvider(
                            LocalContentAlpha provides ContentAlpha.medium
                        ) {
                            Text(text = it.summary)
                        }
                        if (it.tags.isNotEmpty()) {
                            // Chip colours alternate by position: index 0 is green, index 1 red,
                            // index 2 green, since (index + 1) % 2 == 0 holds for odd indexes.
                            it.tags.forEachIndexed { index, tag ->
                                Text(
                                    text = tag.toDisplayText(),
                                    modifier = Modifier
                                        .background(
                                            color = (if ((index + 1) % 2 == 0)
                                                colorResource(id = R.color.md_red_500)
                                            else colorResource(id = R.color.md_green_500)).copy(
                                                alpha = 0.12f
                                            ), shape = RoundedCornerShape(2.dp)
                                        )
                                        .padding(horizontal = 6.dp, vertical = 2.dp),
                                    color = colorResource(
                                        id = if ((index + 1) % 2 == 0) R.color.md_red_500
                                        else R.color.md_green_500
                                    ),
                                    style = MaterialTheme.typography.caption.copy(
                                        fontSize = MaterialTheme.typography.caption.fontSize * 0.8
                                    ),
                                    fontWeight = FontWeight.W700
                                )
                            }
                        }
                    }

                    // Recomputed when the map or the test changes; a seriesUid missing from the
                    // map gives null, and the label becomes an empty string.
                    val seriesState = remember(seriesInfo, it) {
                        derivedStateOf { seriesInfo[it.seriesUid] }
                    }

                    // A click builds a MockTestNavigation from this fragment, the test and the
                    // whole series map, and invokes it at once.
                    Button(
                        onClick = {
                            MockTestNavigation(this@MockTestsFragment, it, seriesInfo)()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = CircleShape,
                        content = {
                            Text(text = seriesState.value?.name.orEmpty())
                        }
                    )

                }
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View = ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    // Nothing is composed until onResume sets the flag; as Compose state, the
                    // change triggers recomposition.
                    if (resumed.value) {
                        // The LiveData value is read directly rather than observed as state, so a
                        // later post does not on its own recompose this list.
                        val data = papersViewModel.state.value?.data
                        // Flattens sections, then groups, into one list of tests in their loaded
                        // order; no data gives an empty list.
                        val tests = data?.sections.orEmpty().flatMap { section ->
                            section.groups.flatMap { it.tests }
                        }
                        LazyColumn {
                            items(tests) { test ->
                                Content(Modifier.fillMaxWidth(), test, data?.seriesInfo.orEmpty())
                            }
                        }
                    }
                }
            }
        }

        override fun onResume() {
            super.onResume()
            // The flag is never reset in this class, so it stays true after the first resume.
            resumed.value = true

            // Launched in the ViewModel's scope, so the work is tied to the ViewModel's lifetime
            // rather than this fragment's.
            papersViewModel.viewModelScope.launch(Dispatchers.Default) {
                RefreshSectionsContinuation(papersViewModel, testViewModel)(this)
            }
        }
    }

    class PapersViewModel : ViewModel() {
        /**
         * Starts as INITIALIZED with no data and no error, which the parent's observer shows with
         * both progress and tabs hidden.
         */
        val state = MutableLiveData(UiState<Data, ServiceException>(RequestState.INITIALIZED, null, null))

        /**
         * Null arguments are still joined, for example country "a", exam group "b" and a null exam
         * give the id "pyq-a-b-null".
         */
        fun loadMockTests(testViewModel: TestViewModel, country: String?, examGroup: String?, exam: String?) {
            viewModelScope.launch(Dispatchers.Default) {
                // postValue is used because this runs off the main thread; loading is posted
                // before any request.
                state.postValue(UiState.loading())

                try {
                    // The stored session, if any, reaches the tests service before the series is read.
                    TestViewModel.Storage.loadSession()?.let { AnalysisRepository.syncSession(it) }

                    val testSeriesId = listOf("pyq", country, examGroup, exam).joinToString("-")

                    // The series request runs on the IO dispatcher; the rest of the work stays on
                    // the Default one.
                    val sections = withContext(Dispatchers.IO) {
                        getTestSeriesById(testSeriesId)
                    }

                    // Series of every test in every section
                    val seriesUids = mutableSetOf<String>()
                    // The set removes duplicates, so a series shared by several tests is requested
                    // once.
                    sections.forEach { testSection ->
                        testSection.groups.forEach { subSection ->
                            subSection.tests.forEach { testInfo ->
                                seriesUids.add(testInfo.seriesUid)
                            }
                        }
                    }

                    // With no sections the info request is skipped and the result is an empty map,
                    // still posted as success.
                    val seriesInfo: Map<String, SeriesInfo> = if (sections.isEmpty()) {
                        emptyMap()
                    } else {
                        withContext(Dispatchers.IO) {
                            getTestSeriesInfo(seriesUids.toList())
                        }
                    }

                    // The sections and the series map are posted together as a single success
                    // state.
                    state.postValue(UiState.success(Data(sections, seriesInfo)))
                } catch (ex: ServiceException) {
                    state.postValue(UiState.error(ex))
                }
            }
        }

        /**
         * Holds the loaded sections and the series info keyed by series uid, as the tests'
         * seriesUid values are looked up.
         */
        data class Data(val sections: List<TestSection>, val seriesInfo: Map<String, SeriesInfo>)
    }
}
