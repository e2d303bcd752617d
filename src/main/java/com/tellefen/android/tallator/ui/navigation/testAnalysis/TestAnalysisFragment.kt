/*
 * Shows the analysis of a finished past-year question test inside a Fragment whose screen is drawn
 * with Jetpack Compose. An activity-scoped view model keeps the test id (mirrored into
 * SavedStateHandle), the question groups, and flows for the test's UI state and language. The
 * fragment asks it to load in onCreate and resets it in onDetach. The Compose content waits until
 * the test state carries data, then hosts three routes: a score summary, a list of analysis cards,
 * and a tabbed pager of questions. Each screen derives its question lists from the view model's
 * testTypes through flattenGroupQuestions, run on the IO dispatcher inside a LaunchedEffect.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import com.tellefen.android.tallator.impl.TestsImpl
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.models.AnalysisApplier
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.compose.ui.platform.LocalView
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.database.entity.TallaTorTest
import quiz.question.Question
import com.tellefen.android.tallator.models.PerformanceLoader
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.flattenGroupQuestions
import com.tellefen.android.tallator.ui.components.PerformanceBreakdown
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uistate.isSuccess

class TestAnalysisFragment : Fragment() {
    /**
     * Scoped to the host activity rather than this fragment, so the same instance is shared with
     * the activity's other fragments and survives this fragment's detach; onDetach clears it for
     * that reason.
     */
    val viewModel by activityViewModels<TestAnalysisViewModel>()
    /**
     * One row of CardList: titleRes is the string shown and passed, URI-encoded, as the title
     * segment of the "groups/{id}/{title}" route, and id fills the id segment.
     */
    data class CardType(
        val titleRes: Int,
        val id: Int,
        @ColorRes
        val backgroundColorRes: Int
    )

    // ViewModel holding the analysed test, its questions and UI state
    class TestAnalysisViewModel(
        val savedStateHandle: SavedStateHandle
    ): ViewModel() {
        // Test ID of the test to be Analysed
        var testId: String? = null

        // Question groups of the test
        var testTypes = listOf<QuestionGroup>()

        // UiState of the Past Year Question Test
        val testState = MutableStateFlow<UiState<TallaTorTest, ServiceException>>(UiState.initialized())

        // Read-only view of testState
        val testStateAlias: StateFlow<UiState<TallaTorTest, ServiceException>> = testState

        // Keys by which the questions can be grouped
        var groupingKeys: Array<String> = arrayOf("chapter", "paper")

        // The Questions of the Test, grouped based on the keys
        var groups = mapOf<String, List<Question>>()
            private set

        // All questions of the groups
        var cards = listOf<Question>()

        // Keys found in the questions' translations
        var groupKeys = setOf<String>()

        // Language in which the questions are shown
        val languageState = MutableStateFlow("en")

        // Read-only view of languageState
        val languageStateAlias: StateFlow<String> = languageState

        // Reset to 0 whenever new groups are set
        val groupCount = MutableStateFlow(0)

        // Takes the id from the argument, falling back to the one stored in savedStateHandle.
        // Loading is skipped only when the state is OK and already holds that same test; otherwise
        // prepare runs on the IO dispatcher. When both sources are null, prepare still runs and
        // records the error state.
        fun loadTest(testId: String?) {
            val computedTestId = testId ?: savedStateHandle.get<String>("testId")
            if (computedTestId != null) {
                val state = testState.value
                // Example: after a configuration change, loadTest("a") with testState already OK
                // for test "a" returns here with no new coroutine, while loadTest("b") falls
                // through and launches prepare.
                if (state.isSuccess() && state.data?.testId == computedTestId) {
                    return
                }
            }
            viewModelScope.launch(Dispatchers.IO) {
                prepare(computedTestId)
            }
        }

        // A null id ends with testState set to Error carrying ServiceException("not-found").
        // Otherwise the id is kept in both the field and savedStateHandle, then testTypes is
        // flattened off the main thread.
        private suspend fun prepare(testId: String?) {
            if (testId == null) {
                testState.value = UiState.error(ServiceException("not-found"))
                return
            }
            this.testId = testId
            // Storing the id in the handle lets a later loadTest(null) recover it, as long as
            // reset has not cleared it.
            savedStateHandle["testId"] = testId
            // The kept test (GET user/test-by-id, or Room offline); a missing one is "not-found".
            testState.value = UiState.loading()
            testState.value = try {
                TestsImpl.getTestById(testId, false)?.let { testTypes = loadTestTypes(it); UiState.success(it) } ?: UiState.error(ServiceException("not-found"))
            } catch (e: ServiceException) {
                UiState.error(e)
            }
            withContext(Dispatchers.IO) {
                flattenGroupQuestions(testTypes)
            }
        }

        // The test's sections with their questions (POST question/batch), each carrying the
        // answer given in the test (AnalysisApplier), in the order they were shown.
        private suspend fun loadTestTypes(test: TallaTorTest): List<QuestionGroup> {
            val questions = EGPastQuestion.getBatchQuestions(test.questionsGroup.flatMap { it.questionIds })
            return test.questionsGroup.map { group -> QuestionGroup(group.title ?: "Unknown", questions.filter { it.questionId in group.questionIds }) }
                .also { AnalysisApplier.apply(it, test) }
        }

        // The names the group and solution screens read: the test's state, the questions shown
        // (all groups' questions), their language and languages, the grouping, the page shown.
        val state get() = testState
        val allQuestions get() = cards
        val currentLang get() = languageStateAlias
        val groupedQuestions get() = groups
        val languages get() = groupKeys
        val viewPagerPosition = MutableStateFlow(0)
        fun updateGroups(groups: Map<String, List<Question>>) = setGroups(groups)

        // Returns every field to its starting value. It clears the stored id so a later loadTest
        // without an argument cannot reopen the old test. It empties testTypes, puts testState
        // back to Initialized, and sets empty groups, which also zeroes groupCount and empties
        // cards and groupKeys. The language goes back to "en".
        fun reset() {
            viewModelScope.coroutineContext.cancelChildren()
            savedStateHandle.set<String>("testId", null)
            testTypes = emptyList()

            testState.value = UiState.initialized()
            setGroups(emptyMap())
            languageState.value = "en"
        }

        // Replaces groups and rebuilds the two derived fields from it. groupKeys becomes the union
        // of the translations keys of every question, and cards is every group's questions joined
        // in map order. Example: {"Wrong": [q1, q2]} gives cards [q1, q2]; an empty map leaves
        // both empty.
        fun setGroups(groups: Map<String, List<Question>>) {
            this.groups = groups
            // Both branches reset groupCount to 0, so its value is 0 after every setGroups call
            // whichever thread makes it.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                groupCount.value = 0
            } else {
                groupCount.value = 0
            }
            // A set collapses translation keys repeated across questions, while the list keeps a
            // question twice if it sits in two groups.
            val questionGroupKeys = mutableSetOf<String>()
            val questionCards = mutableListOf<Question>()
            groups.values.let { qGroup ->
                qGroup.forEach { qs ->
                    qs.forEach { q ->
                        questionGroupKeys.addAll(q.languages)
                    }
                }
                qGroup.forEach { qs ->
                    questionCards.addAll(qs)}
            }
            // Both fields get newly built collections rather than having the old ones changed in
            // place.
            this.cards = questionCards
            this.groupKeys = questionGroupKeys
        }
    }

    /**
     * Loading starts before the view exists, so testState may already hold the test by the time
     * onCreateView collects it. Missing arguments pass null, and the view model then falls back to
     * its saved id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadTest(arguments?.getString("testId"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed with the view tree's lifecycle, so it ends when the
        // fragment's view is destroyed rather than when the fragment itself goes.
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MdcTheme {
                    val navController = rememberNavController()
                    // Collecting the flow as state makes this content recompose whenever testState
                    // changes, for example from Initialized to a state carrying the test.
                    val state by viewModel.testStateAlias.collectAsState()
                    // While the state has no data, as in Initialized or Error, nothing is drawn;
                    // the NavHost and its summary start screen appear only once a test exists.
                    state.data?.let { test ->
                        NavHost(navController = navController, startDestination = "summary") {
                            composable("summary") {
                                TestSummary(viewModel, test, navController)
                            }
                            composable("analysis") {
                                CardList(navController, viewModel)
                            }
                            // The pattern matches the strings CardList builds, such as
                            // "groups/3/<encoded title>". The id and title arguments are not
                            // passed on to GroupedQuestions here.
                            composable("groups/{id}/{title}") {
                                GroupedQuestions(viewModel, test, navController)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Because the view model outlives this fragment, clearing it here keeps one test's state,
     * groups and language from carrying over to the next time the fragment is attached.
     */
    override fun onDetach() {
        super.onDetach()
        viewModel.reset()
    }

    companion object {
        // Card Component
        @Composable
        fun CardList(
            navController: NavController,
            viewModel: TestAnalysisViewModel
        ) {
            // Built once and remembered for as long as CardList stays in the composition, so later
            // changes to groupingKeys are not picked up until it is recomposed from scratch. With
            // the default keys, which include "chapter", there are five cards in the order of ids
            // 1, 3, 2, 0, 4; without "chapter", only ids 2, 0 and 4.
            val cardTypes = remember{
                buildList<CardType> {
                    if("chapter" in viewModel.groupingKeys) {
                        add(
                            CardType(
                                titleRes = R.string.past_year_question_subject_wise,
                                id = 1,
                                backgroundColorRes = R.color.md_green_500
                            )
                        )
                        add(
                            CardType(
                                titleRes = R.string.past_year_question_chapter_wise,
                                id = 3,
                                backgroundColorRes = R.color.md_blue_500
                            )
                        )
                    }
                    add(
                        CardType(
                            titleRes = R.string.past_year_question_paper_wise,
                            id = 2,
                            backgroundColorRes = R.color.md_red_500
                        )
                    )
                    add(
                        CardType(
                            titleRes = R.string.past_year_question_question_type_wise,
                            id = 0,
                            backgroundColorRes = R.color.md_blue_grey_500
                        )
                    )
                    add(
                        CardType(
                            titleRes = R.string.past_year_question_marks_wise,
                            id = 4,
                            backgroundColorRes = R.color.md_teal_500
                        )
                    )
                }
            }
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RectangleShape
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(R.color.md_blue_700), RectangleShape)
                            .padding(16.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.past_year_question_ui_advanced_analysis),
                            color = colorResource(R.color.md_white_1000),
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // The whole row and its arrow button navigate to the same route. The title is
                    // URI-encoded so characters such as spaces or "/" cannot split the route's
                    // path segments; a title "A/B" is sent as "A%2FB".
                    // A card opens its grouping on the app's own navigation (GroupNavigation).
                    val appNavController = Navigation.findNavController(LocalView.current)
                    cardTypes.forEachIndexed { i, it ->
                        val title = stringResource(it.titleRes)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    GroupNavigation(appNavController, Uri.encode(title), it)()
                                }
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(it.titleRes),
                                modifier = Modifier.weight(1f)
                            )
                            IconButton(onClick = {
                                GroupNavigation(appNavController, Uri.encode(title), it)()
                            }) {
                                Icon(
                                    imageVector = Icons.Filled.KeyboardArrowRight,
                                    contentDescription = null
                                )
                            }
                        }
                        // Dividers go only between rows, so five cards get four dividers.
                        if (i != cardTypes.lastIndex) {
                            Divider()
                        }
                    }
                }
            }
        }

        // Composable for Grouped Questions
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        fun GroupedQuestions(
            viewModel: TestAnalysisViewModel,
            test: TallaTorTest,
            navController: NavController
        ) {
            // Remains null until the LaunchedEffect below finishes, and nothing is drawn before
            // then.
            var groups by remember { mutableStateOf<Map<String, List<Question>>?>(null) }

            if (groups != null) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The page count is read from groups, falling back to 0 when it is null;
                        // the four-group case gives four pages.
                        val pagerState = rememberPagerState {
                            groups?.size ?: 0
                        }
                        val scope = rememberCoroutineScope()
                        // The tab row follows the pager's current page, so swiping moves the
                        // indicator, and tapping a tab animates the pager to that page through a
                        // coroutine.
                        ScrollableTabRow(
                            selectedTabIndex = pagerState.currentPage,
                            modifier = Modifier.fillMaxWidth(),
                            indicator = { tabPositions ->
                                TabRowDefaults.Indicator(
                                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                                )
                            }
                        ) {
                            // The non-null assertion holds because this block only composes once
                            // groups has been set. Tabs follow the LinkedHashMap's insertion
                            // order: All, then Correct, Wrong and Not Attempted when present.
                            groups!!.keys.forEachIndexed { i, key ->
                                Tab(
                                    selected = pagerState.currentPage == i,
                                    onClick = {
                                        scope.launch {
                                            pagerState.animateScrollToPage(i)
                                        }
                                    },
                                    text = {
                                        Text(
                                            key,
                                            maxLines = 1
                                        )
                                    }
                                )
                            }
                        }
                        // Read once outside the pager lambda; it picks white or black text for the
                        // numbered rows.
                        val isDarkTheme = isSystemInDarkTheme()
                        // Each page takes the map value at the page's index, using
                        // elementAtOrNull, so an index beyond the map yields an empty list instead
                        // of throwing.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top
                        ) { page ->
                            val questions = groups?.values?.elementAtOrNull(page).orEmpty()
                            LazyColumn(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // Each row shows only the question's 1-based position in its
                                // group; the third question of a page shows "3".
                                itemsIndexed(questions) { index, _ ->
                                    Text(
                                        text = (index + 1).toString(),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(16.dp),
                                        color = if (isDarkTheme) Color.White else Color.Black
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Runs again whenever a different test is passed. A linked map fixes the tab order.
            // "All" is always added, even when empty, while the other three groups are added only
            // when non-empty. Each list is sorted by userState.position. Example: five
            // questions with two correct, one wrong and two unattempted give tabs of 5, 2, 1 and 2
            // questions. If every question is unattempted, only "All" and "Not Attempted" appear.
            LaunchedEffect(test) {
                val types = withContext(Dispatchers.IO) {
                    flattenGroupQuestions(viewModel.testTypes)
                }
                val groupQuestions = linkedMapOf<String, List<Question>>()
                groupQuestions["All"] =  types.sortedBy { it.userState.position }
                val corrects = types.filter { it.userState.isRight }
                    .sortedBy { it.userState.position }
                if(corrects.isNotEmpty()) {
                    groupQuestions["Correct"] = corrects
                }
                // Wrong means attempted and not correct, so unattempted questions go to "Not
                // Attempted" and never to this group.
                val wrongs = types
                    .filter { !it.userState.isRight && it.isAttempted }
                    .sortedBy { it.userState.position }
                if(wrongs.isNotEmpty()) {
                    groupQuestions["Wrong"] = wrongs
                }
                val notAttempted = types
                    .filter { !it.isAttempted }
                    .sortedBy { it.userState.position }
                if(notAttempted.isNotEmpty()) {
                    groupQuestions["Not Attempted"] = notAttempted
                }
                // Assigning the state triggers the recomposition that draws the tab row and the
                // pager.
                groups = groupQuestions
            }
        }

        // Column for the Test Summary
        @Composable
        fun TestSummary(
            viewModel: TestAnalysisViewModel,
            test: TallaTorTest,
            navController: NavController
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RectangleShape
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = stringResource(R.string.past_year_question_score),
                            modifier = Modifier
                                .weight(1f)
                                .alignByBaseline(),
                            style = MaterialTheme.typography.h6
                        )
                        Surface(
                            shape = CircleShape,
                            color = MaterialTheme.colors.primary
                        ) {
                            // The score is shown as its plain toString form inside a circle tinted
                            // with the theme's primary color.
                            Text(
                                text = (test.performance.positiveMarks - test.performance.negativeMarks).toString(),
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
                            )
                        }
                    }
                    // Stays null until the effect below computes it, so the breakdown is hidden
                    // until the flattened questions are ready.
                    var performance by remember { mutableStateOf<TallaTorTest.Performance?>(null) }
                    performance?.let {
                        PerformanceBreakdown(it)
                    }
                    // Keyed on the test, so a new test object recomputes the performance from the
                    // flattened testTypes off the main thread.
                    LaunchedEffect(test) {
                        performance = withContext(Dispatchers.IO) {
                            PerformanceLoader(viewModel.testTypes).loadPerformance()
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = stringResource(R.string.past_year_question_time),
                                style = MaterialTheme.typography.h6
                            )
                            // Medium content alpha dims each value relative to the heading above
                            // it.
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                ValueTextContent(test)()
                            }
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = stringResource(R.string.past_year_question_accuracy),
                                style = MaterialTheme.typography.h6
                            )
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                Text(text = test.performance.accuracy.toString())
                            }
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = stringResource(R.string.past_year_question_attempted),
                                style = MaterialTheme.typography.h6
                            )
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                Text(text = test.performance.attempt.toString())
                            }
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = stringResource(R.string.past_year_question_negative_marks),
                                style = MaterialTheme.typography.h6
                            )
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                Text(text = test.performance.negativeMarks.toString())
                            }
                        }
                    }
                    // The scope is tied to this composable, so the coroutines started by the
                    // buttons are cancelled when the summary leaves the composition.
                    val scope = rememberCoroutineScope()
                    // Starts empty, so the second button stays hidden until the effect at the
                    // bottom has filtered the questions.
                    var wrongQuestions by remember { mutableStateOf(emptyList<Question>()) }
                    OutlinedButton(
                        onClick = {
                            scope.launch {
                                navController.navigate("analysis")
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = CircleShape,
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = colorResource(R.color.md_green_500)
                        )
                    ) {
                        Text(stringResource(R.string.past_year_question_ui_advanced_analysis))
                    }
                    // The icon button appears only when at least one question was attempted and
                    // answered incorrectly.
                    if (wrongQuestions.isNotEmpty()) {
                        OutlinedButton(
                            onClick = {
                                scope.launch {
                                    // The view model's groups, cards and groupKeys are replaced
                                    // with a single "Wrong" group before moving to the analysis
                                    // route.
                                    viewModel.setGroups(mapOf("Wrong" to wrongQuestions))
                                    navController.navigate("analysis")
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = CircleShape,
                            colors = ButtonDefaults.outlinedButtonColors(
                                contentColor = colorResource(R.color.md_deep_orange_500)
                            )
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Refresh,
                                contentDescription = null
                            )
                        }
                    }
                    // Keyed on the current testTypes list, so it runs again when that list is
                    // replaced, for example emptied by reset. It uses the same rule as the "Wrong"
                    // tab: attempted and not correct.
                    LaunchedEffect(viewModel.testTypes) {
                        wrongQuestions = withContext(Dispatchers.IO) {
                            flattenGroupQuestions(viewModel.testTypes)
                                .filter { !it.userState.isRight && it.isAttempted }
                        }
                    }
                }
            }
        }

    }
}
