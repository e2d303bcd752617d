/*
 * Shows a test analysis as tabs, one per group, with each tab listing that group's results. The
 * outer fragment reads a title and a numeric type from its arguments and launches a load for
 * GroupViewModel.results. Once results holds a success, SectionsAdapter builds one page per
 * FragmentData and the tabs are labelled by title; an error navigates up. Each page is a
 * SingleGroupFragment that gets its item's type and id, loads into SingleGroupViewModel.results on
 * the IO dispatcher and fills a list, with a progress indicator shown while loading. Both levels
 * keep results in view models, so a recreated view reuses a finished load instead of launching
 * another.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import adapters.SimpleListAdapter
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import bindings.ProgressListBinding
import bindings.TabPagerBinding
import bundles.BundleUtils
import com.tellefen.android.core.extensions.navigateBack
import com.tellefen.android.core.ui.UiState
import quiz.question.Question
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisFragment.TestAnalysisViewModel
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable as CircularProgressDrawable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment as InteropUtils
import scopes.LifecycleScopes
import status.StatusChecks
import views.ViewLookup

/**
 * Its view must contain tabLayout, toolbar and viewPager, or onViewCreated throws.
 */
class TestAnalysisGroupFragment :
    Fragment(R.layout.past_year_question_fragment_test_analysis_group) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; observers read it with ?. so updates that
     * arrive without a view do nothing.
     */
    private var binding: TabPagerBinding? = null

    class GroupViewModel : ViewModel() {
        /**
         * One tab: type and id are passed to that tab's page, and title becomes the tab text.
         */
        data class FragmentData(val type: Int, val title: String, val id: String)

        var loadJob: Job? = null
        /**
         * Starts as loading, so the success check in onViewCreated launches a load the first time.
         */
        val results =
            MutableLiveData<UiState<List<FragmentData>, Exception>>(UiState.Factory.loading())
    }

    /**
     * Scoped to the activity, so every SingleGroupFragment there gets the same instance; it is
     * passed to both loaders.
     */
    val sharedViewModel: TestAnalysisViewModel by activityViewModels()

    private val viewModel: GroupViewModel by viewModels()

    companion object {
        const val defaultType = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tracks the view being looked up, so the exception below names the first missing one;
        // e.g. with no toolbar, missingId ends as R.id.toolbar.
        var missingId = R.id.tabLayout
        val tabLayout = ViewLookup.findChildViewById(view, R.id.tabLayout) as TabLayout?
        if (tabLayout != null) {
            missingId = R.id.toolbar
            val toolbar = ViewLookup.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
            if (toolbar != null) {
                missingId = R.id.viewPager
                val viewPager = ViewLookup.findChildViewById(view, R.id.viewPager) as ViewPager2?
                if (viewPager != null) {
                    binding = TabPagerBinding(view as CoordinatorLayout, tabLayout, toolbar, viewPager, 2)
                    // At progress 1 this drawable is drawn as an arrow, and it becomes the
                    // toolbar's back icon.
                    val progressDrawable = CircularProgressDrawable(
                        requireContext()
                    )
                    with(progressDrawable) {
                        setColor(-0x1)
                        setProgress(1f)
                    }
                    toolbar.navigationIcon = progressDrawable
                    (binding?.toolbar as MaterialToolbar?)?.title = requireArguments().getString("title")
                    (binding?.toolbar as MaterialToolbar?)?.setNavigationOnClickListener {
                        InteropUtils.findNavController(this).navigateUp()
                    }

                    // Registered before the load starts; LiveData hands the current value to a new
                    // observer, so a recreated view rebuilds its tabs at once from a stored
                    // success.
                    viewModel.results.observe(
                        viewLifecycleOwner
                    ) { uiState ->
                        if (StatusChecks.isSuccess(uiState.state)) {
                            // A null or empty list gives an adapter with zero pages and no tabs.
                            val data = uiState.data ?: emptyList()
                            (binding?.viewPager as ViewPager2?)?.offscreenPageLimit = 1
                            (binding?.viewPager as ViewPager2?)?.adapter = SectionsAdapter(
                                fm = this,
                                items = data
                            )
                            binding?.let {
                                // position indexes the same list the adapter was built from, so
                                // tab i shows data[i].title.
                                TabLayoutMediator(it.tabLayout as TabLayout, it.viewPager as ViewPager2) { tab, position ->
                                    tab.text = data[position].title
                                }.attach()
                            }
                        } else if (StatusChecks.isError(uiState.state)) {
                            // An error leaves this screen instead of showing a message.
                            InteropUtils.findNavController(this)
                                .navigateUp()
                        }
                    }

                    val groupViewModel = viewModel
                    val testAnalysisViewModel = sharedViewModel
                    // Arguments carry type as a string; a missing value fails on !! and a
                    // non-numeric one makes parseInt throw, while "3" gives 3.
                    val type = Integer.parseInt(requireArguments().getString("type")!!)
                    // Only a stored success skips the launch; a loading or error value launches
                    // the load again.
                    if (!StatusChecks.isSuccess(groupViewModel.results.value?.state)) {
                        LifecycleScopes.viewModelScope(groupViewModel).launch(
                            block = { prepareAnalysisCoroutine(type, testAnalysisViewModel, groupViewModel) }
                        )
                    }
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Creates one SingleGroupFragment per FragmentData, in list order, so page i matches items[i].
     */
    class SectionsAdapter(
        fm: TestAnalysisGroupFragment,
        private val items: List<GroupViewModel.FragmentData>
    ) : FragmentStateAdapter(fm) {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun createFragment(position: Int): Fragment {
            val type = items[position].type
            val id = items[position].id
            val fragment = SingleGroupFragment()
            // type goes in as an Int and id as a String, matching the getInt and getString reads
            // in SingleGroupFragment.onViewCreated.
            fragment.arguments = BundleUtils.bundleOf(
                *arrayOf(
                    Pair("type", type),
                    Pair("id", id)
                )
            )
            return fragment
        }
    }

    class SingleGroupFragment :
        Fragment(R.layout.past_year_question_fragment_test_analysis_group_single) {

        /**
         * Valid only while the view exists, as in the outer fragment.
         */
        private var binding: ProgressListBinding? = null

        class SingleGroupViewModel : ViewModel() {
            var loadJob: Job? = null
            val results =
                MutableLiveData<UiState<List<Any>, Exception>>(UiState.Factory.loading())

            val questions =
                java.util.ArrayList<Question>()

            // GATE questions are grouped by paper, except general aptitude which is a group of its own.
            val subjectSelector: (Question) -> String =
                { if (it.exam == "gate") (if (it.subject == "general-aptitude") "general-aptitude" else it.paper) else it.subject }

            /**
             * Tests whether question q belongs to group key s, the other way round from
             * subjectSelector: for gate, the key general-aptitude matches by subject and any other
             * key by paper; otherwise the key must equal the subject. E.g. a gate question with
             * paper p1 and subject s1 gets key p1 and matches p1.
             */
            val filterMatcher: (String, Question) -> Boolean =
                { s, q -> if (q.exam == "gate") (if (s == "general-aptitude") q.subject == "general-aptitude" else q.paper == s) else s == q.subject }

            // The heading over the parts of a group grouped by [type].
            fun sectionHeader(type: Int) = getGroupLabel(this, type)

            companion object {
                // The view model argument is ignored: 1 gives Chapters, 3 gives Papers, and 0, 2
                // or any other value gives Sections.
                val getGroupLabel: (SingleGroupViewModel, Int) -> String =
                    { _, groupBy ->
                        when (groupBy) {
                            1 -> "Chapters"
                            3 -> "Papers"
                            else -> "Sections"
                        }
                    }
            }
        }

        /**
         * The same activity-scoped instance the outer fragment uses, passed to this page's loader.
         */
        val sharedViewModel: TestAnalysisViewModel by activityViewModels()

        private val viewModel: SingleGroupViewModel by viewModels()

        companion object {
            const val defaultType = 0
        }

        override fun onDestroyView() {
            super.onDestroyView()
            binding = null
        }

        override fun onResume() {
            super.onResume()
            // onResume can run many times while one view lives; removing first leaves a single
            // observer, so each change sets one adapter.
            viewModel.results.removeObservers(viewLifecycleOwner)
            viewModel.results.observe(viewLifecycleOwner) {
                (binding?.progress as CircularProgressIndicator?)?.visibility =
                    if (StatusChecks.isLoading(it.state)) View.VISIBLE else View.GONE
                if (StatusChecks.isSuccess(it.state)) {
                    val data = it.data ?: emptyList()
                    // Each success swaps in a new adapter over the whole list.
                    binding?.recyclerView?.adapter = SimpleListAdapter(
                        data,
                        TestAnalysisItemBinder(
                            this
                        )
                    )
                } else if (StatusChecks.isError(it.state)) {
                    // An error leaves the screen, as the outer fragment does.
                    navigateBack()
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // This view's ID comes from a library's R class, not the app's; missingId lets the
            // exception name the first missing view.
            var missingId = com.razorpay.R.id.progress_circular
            val progress = ViewLookup.findChildViewById(
                view,
                com.razorpay.R.id.progress_circular
            ) as CircularProgressIndicator?
            if (progress != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewLookup.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    binding = ProgressListBinding(view as ConstraintLayout, progress, recyclerView, 1)

                    val singleGroupViewModel = viewModel
                    val testAnalysisViewModel = sharedViewModel
                    // type is read as an Int, and id can be null if the argument is absent; both
                    // are handed unchanged to the loader.
                    val type = requireArguments().getInt("type")
                    val subjectId = requireArguments().getString("id")
                    // As in the outer fragment, only a stored success skips loading, so a
                    // recreated view reuses finished results.
                    if (!StatusChecks.isSuccess(singleGroupViewModel.results.value?.state)) {
                        // Runs on Dispatchers.IO, off the main thread, and reports back only
                        // through results, which the observer set in onResume reads.
                        LifecycleScopes.viewModelScope(singleGroupViewModel).launch(
                            kotlinx.coroutines.Dispatchers.IO,
                            block = { PrepareViewModelCoroutine(
                                singleGroupViewModel,
                                testAnalysisViewModel,
                                type,
                                subjectId
                            ).prepare() }
                        )
                    }
                    return
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
