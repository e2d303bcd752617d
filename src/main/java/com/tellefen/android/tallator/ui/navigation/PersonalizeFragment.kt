/*
 * Shows a screen for personalizing a question set, backed by a nested view model that keeps the
 * unfiltered sections, a filtered copy for display, and the totals of questions, marks and time.
 * onCreate starts loading the sections off the main thread. prepareSection filters one section,
 * sums every section and posts a State through uiState. The Compose content in onCreateView waits
 * for that first State, then draws section tabs, a pager and a form that read the same groups
 * list. PersonalizeContent draws one year's papers as checkboxes and reports each tick through its
 * callbacks.
 */
package com.tellefen.android.tallator.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellefen.android.tallator.models.Question
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.gson.reflect.TypeToken
import app.ApiClient
import utils.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PersonalizeFragment : Fragment() {

    /**
     * viewModels() scopes the view model to this fragment, so allGroups, groups and the last State
     * survive a configuration change while onCreate runs again.
     */
    val viewModel: PersonalizeViewModel by viewModels()

    class PersonalizeViewModel : ViewModel() {
        // Unfiltered sections; every filter starts again from these.
        val allGroups = ArrayList<QuestionGroup>()
        // These are the sections as shown: prepareSection replaces a section's questions in place,
        // and both the totals and the tabs read this list, so it may not hold more entries than
        // allGroups.
        val groups = ArrayList<QuestionGroup>()
        // This stays null until the first calculation posts, and the screen draws nothing before
        // then.
        val uiState = MutableLiveData<State>()
        // This holds the latest totals calculation, which the next call cancels and waits for
        // before it starts its own.
        private var job: Job? = null
        // The names the refine screen's helpers use for the unfiltered sections and a section's filter.
        val questions: ArrayList<QuestionGroup> get() = allGroups
        fun applyFilter(position: Int, block: (Question) -> Boolean) = prepareSection(position, block)

        // Each filter starts again from allGroups[position], so filters don't stack: applying
        // marks >= 2 and then marks >= 1 leaves every question with marks >= 1. Section 0 filtered
        // to two questions of 2 and 4 marks and 60 time each, plus section 1 with three questions
        // of 1 mark and 30 time each, gives 5 questions, 9.0 marks and a time of 210. A position
        // outside groups changes no section but still reposts the totals.
        fun prepareSection(position: Int, block: (Question) -> Boolean) {
            // viewModelScope runs on the main dispatcher, so overlapping calls interleave only
            // where they suspend.
            viewModelScope.launch {
                // Cancel the previous calculation before starting a new one.
                job?.cancelAndJoin()
                // A call that waited beside this one may have started its job meanwhile.
                while (job?.isCompleted == false) job?.cancelAndJoin()
                // The sums run on Dispatchers.Default, off the main thread.
                job = viewModelScope.launch(Dispatchers.Default) {
                    var totalQs = 0
                    var totalMarks = 0.0
                    var totalTime = 0L
                    groups.forEachIndexed { index, group ->
                        if (position == index) {
                            group.questions = allGroups[index].questions.filter { block(it) }
                        }
                        totalQs += group.questions.size
                        group.questions.forEach { q ->
                            totalMarks += q.marks
                            totalTime += q.timeAllotted
                        }
                    }
                    // Cancellation is checked only here, after the sums, so a cancelled job still
                    // finishes its loop but never posts its totals.
                    if (!isActive) return@launch

                    // postValue hands the State to the main thread, and if several are posted
                    // before it runs, observers get only the last one.
                    uiState.postValue(
                        State(
                            totalQuestions = totalQs,
                            maxMarks = totalMarks,
                            maxTime = DeviceUtils.sharedPrefs("pq-mng-v1")
                                .getString("ls", null)
                                .let {
                                    if (it != null) {
                                        ApiClient.gson.fromJson<PersonalizeSettings>(
                                            it,
                                            object : TypeToken<PersonalizeSettings>() {}.type
                                        )
                                    } else null
                                }
                                .let {
                                    // When the settings are enabled, they are read and parsed a
                                    // second time and their timeLimit replaces the sum: a limit of
                                    // 3600 with a summed 210 gives a maxTime of 3600. If that
                                    // lookup yields null, totalTime is used.
                                    if (it?.isEnabled() == true) {
                                        DeviceUtils.sharedPrefs("pq-mng-v1")
                                            .getString("ls", null).let { lsStr ->
                                                if (lsStr != null) {
                                                    ApiClient.gson.fromJson<PersonalizeSettings>(
                                                        lsStr,
                                                        object :
                                                            TypeToken<PersonalizeSettings>() {}.type
                                                    )?.timeLimit ?: totalTime
                                                } else totalTime
                                            }
                                    } else totalTime
                                }

                        )
                    )
                }
            }
        }

        // Every total defaults to zero.
        data class State(
            val totalQuestions: Int = 0,
            val maxMarks: Double = 0.0,
            val maxTime: Long = 0
        )
    }

    /**
     * Draws one year as a header row with the year and a select-all checkbox, then a row per
     * paper. It keeps no selection of its own: every tick goes out through onAddPaper or
     * onRemovePaper, and the checkboxes redraw from selectedPapers.
     */
    @Composable
    fun PersonalizeContent(
        year: Pair<Int, List<Pair<String, Int>>>,
        selectedPapers: List<String>,
        onAddPaper: (List<String>) -> Unit,
        onRemovePaper: (List<String>) -> Unit,
    ) {
        // This is rebuilt whenever selectedPapers changes. With papers A and B, it is checked only
        // when both are selected. A year with no papers shows it checked, because containsAll of
        // an empty list is true.
        val selectAll =
            remember(selectedPapers) { mutableStateOf(selectedPapers.containsAll(year.second.map { it.first })) }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Text(
                year.first.toString(),
                fontWeight = FontWeight.Bold
            )
            Checkbox(
                checked = selectAll.value,
                onCheckedChange = {
                    if (it) {
                        // Ticking the header adds every paper of the year in one call, including
                        // papers already selected, and unticking removes them all.
                        onAddPaper(year.second.map { it.first })
                    } else {
                        onRemovePaper(year.second.map { it.first })
                    }
                }
            )
        }
        year.second.forEach { paper ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Shows the paper's name and question count, such as "Paper 1 (Qs: 40)", while the
                // weight pushes the checkbox to the end of the row.
                Text(
                    modifier = Modifier.weight(1F), text = "${paper.first} (Qs: ${paper.second})"
                )
                val checked = selectedPapers.contains(paper.first)
                Checkbox(
                    checked = checked,
                    onCheckedChange = {
                        if (it) {
                            onAddPaper(listOf(paper.first))
                        } else {
                            onRemovePaper(listOf(paper.first))
                        }
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading runs in the view model's scope on a background dispatcher, so it continues if
        // the view is destroyed and ends only when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            // The sections the prepare screen handed on (PastYearCache), with their totals.
            PreparePersonalizeCoroutine(viewModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, rather
            // than when the ComposeView detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    // The totals card with a tab per section, a page of paper choices per section,
                    // and the start button (PersonalizeFormContent), once the sections are loaded.
                    val state = viewModel.uiState.observeAsState().value
                    if (state != null) {
                        val pagerState = rememberPagerState(pageCount = SectionCount(this@PersonalizeFragment))
                        val scope = rememberCoroutineScope()
                        Column(Modifier.fillMaxSize()) {
                            PaperPagerContent(pagerState, viewModel.groups, state) {
                                // There is one tab per entry in groups: tapping a tab animates the
                                // pager to that section, and the tab of the current page shows as
                                // selected.
                                viewModel.groups.forEachIndexed { index, group ->
                                    Tab(
                                        pagerState.currentPage == index,
                                        { scope.launch { pagerState.animateScrollToPage(index) } },
                                        text = { Text(group.title) },
                                    )
                                }
                            }
                            // The pager takes the height left between the totals card and the
                            // form, and each page is drawn for its section index.
                            HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
                                PersonalizePagerContent(this@PersonalizeFragment, page)
                            }
                            PersonalizeFormContent(state, scope, this@PersonalizeFragment, this@apply)
                        }
                    }
                }
            }
        }
    }

}
