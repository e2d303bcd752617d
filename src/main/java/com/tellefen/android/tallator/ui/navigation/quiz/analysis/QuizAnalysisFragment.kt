/*
 * Shows a finished quiz's answers as numbered, colour-coded circles grouped under tabs, and loads
 * that quiz result through a view model shared with the activity. Each time the fragment resumes
 * it asks the view model to load the quiz named by its "id" argument. The load runs on a
 * background dispatcher, gives every question a user state and publishes loading, success or error
 * into one state flow. showAnalysis shows a spinner until it has copied the result's groups into
 * local state, then draws the tab row, the circles and a preview button. Preview actions receive
 * the shared state holders, and onDetach clears the view model so that the next quiz starts empty.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ServiceException
import uistate.isSuccess
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.tallator.EGPastQuestion
import quiz.question.Question
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.QuizDetails
import com.tellefen.android.tallator.models.flattenGroupQuestions
import quiz.question.Question.UserState
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class QuizAnalysisFragment : Fragment() {

    /**
     * Scoped to the activity, so this instance outlives the fragment and keeps its last result;
     * that is why onDetach resets it.
     */
    val viewModel: ViewModel by activityViewModels()

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun showAnalysis(
        quizResult: QuizDetails
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The groups sit in a MutableState holder so that the same holder can be passed to the
            // preview actions; the list starts empty.
            val groupsState = remember { mutableStateOf<List<QuestionGroup>>(emptyList()) }
            var groups by groupsState

            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Until the effect below fills groups, and also for a result that has no groups,
                // only the spinner shows.
                if (groups.isEmpty()) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(16.dp)
                    )
                } else {
                    // Keyed on groups, so a new group list resets the selection to tab 0; index 0
                    // is valid here because groups is not empty.
                    val selectedTab = rememberSaveable(groups) { mutableStateOf(0) }
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        elevation = 2.5.dp
                    ) {
                        TabRow(selectedTabIndex = selectedTab.value) {
                            groups.forEachIndexed { index, group ->
                                Tab(
                                    selected = selectedTab.value == index,
                                    onClick = { selectedTab.value = index },
                                    text = { Text(text = group.title) }
                                )
                            }
                        }
                    }
                    // Render the questions list for the selected tab
                    FlowRow(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp).padding(bottom = 8.dp).animateContentSize(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // selectedTab only takes indices from forEachIndexed above, and resets
                        // when groups changes, so this index stays within groups.
                        groups[selectedTab.value].questions.forEach { item: Question ->
                            key(item.questionId) {
                                // Correct, attempted but wrong, or not attempted
                                val questionStateColor: Color = colorResource(
                                    id = when {
                                        // The first matching branch wins, for example isRight
                                        // false and isAttempted true gives the wrong colour, and
                                        // both false gives not seen.
                                        item.userState.isRight -> R.color.question_state_correct
                                        !item.userState.isRight && item.isAttempted -> R.color.question_state_wrong
                                        else -> R.color.question_state_not_seen
                                    }
                                )
                                // The circle is clipped before clickable, so the touch area and
                                // ripple stay round; the fill uses the state colour at 12% alpha,
                                // and the number uses the full colour.
                                Box(
                                    modifier = Modifier
                                        .size(35.dp)
                                        .clip(CircleShape)
                                        .clickable {
                                            // Each tap builds a new action and runs it at once
                                            // through the trailing call; it receives the state
                                            // holders rather than their current values.
                                            OpenPreviewAction(
                                                fragment = this@QuizAnalysisFragment,
                                                groups = groupsState,
                                                selectedTab = selectedTab,
                                                question = item
                                            )()
                                        }
                                        .background(questionStateColor.copy(alpha = 0.12f), CircleShape)
                                ) {
                                    // Positions are zero-based, so position 0 shows as "1".
                                    Text(
                                        text = (item.userState.position + 1).toString(),
                                        modifier = Modifier.align(Alignment.Center),
                                        color = questionStateColor,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                    }

                    // View Quiz With Questions
                    TextButton(
                        onClick = {
                            OpenPreviewWithoutQuestionAction(
                                fragment =  this@QuizAnalysisFragment,
                                groups = groupsState,
                                selectedTab = selectedTab
                            )()
                        },
                        modifier = Modifier.align(Alignment.CenterHorizontally).padding(end = 8.dp).padding(bottom = 4.dp),
                    ) { QuizPreviewComposables.viewQuestionsButtonComposableAlt(this) }
                }
            }

            // Fill the groups from the quiz result once
            LaunchedEffect(key1 = Unit) {
                // Keyed on Unit, this runs once each time the composable enters composition, so a
                // different quizResult passed in later does not replace groups.
                groups = quizResult.questions
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is only detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    QuizAnalysisContent(this@QuizAnalysisFragment)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, and load returns early when the same quiz is already loaded.
        // requireArguments throws if the fragment has no arguments, and !! throws if "id" is
        // missing.
        viewModel.load(requireArguments().getString("id")!!)
    }

    override fun onDetach() {
        super.onDetach()

        // The activity-scoped view model would otherwise still hold this quiz's result, questions
        // and language.
        viewModel.reset()
    }

    class ViewModel : androidx.lifecycle.ViewModel() {
        //****** Result ******//
        private val resultState: MutableStateFlow<UiState<QuizDetails, ServiceException>> = MutableStateFlow(UiState.loading())
        /**
         * Both this and resultFlow expose the same mutable flow as read-only.
         */
        val observableResultState: StateFlow<UiState<QuizDetails, ServiceException>> = resultState
        val resultFlow: StateFlow<UiState<QuizDetails, ServiceException>> = observableResultState

        //****** Questions ******//
        var questionsBySubject: Map<String, List<Question>> = mapOf()
        /**
         * Rebuilt by setQuestions from questionsBySubject, in the map's iteration order.
         */
        var questionList: List<Question> = listOf()

        /// Language State
        val languageState: MutableStateFlow<String> = MutableStateFlow("en")
        val languageFlow: StateFlow<String> = languageState

        //****** States ******//
        var allKeys: Set<String> = setOf()
        /**
         * setQuestions sets this back to 0.
         */
        val currentIndex: MutableStateFlow<Int> = MutableStateFlow(0)


        fun load(id: String) {
            val current = resultState.value
            // This skips a fetch only when a successful result for the same quiz is already held.
            // For example, with quiz "a" loaded, load("a") returns here and load("b") fetches
            // again.
            if (current.isSuccess() && (current.data as QuizDetails?)?.quizId == id) {
                return
            }

            // Setting MutableStateFlow.value is thread-safe, so Default can publish directly.
            viewModelScope.launch(Dispatchers.Default) {
                // Setting loading first moves collectors off any earlier result before the fetch.
                resultState.value = UiState.loading()
                try {
                    val result = EGPastQuestion.Quiz.getResultById(id)
                    if (result != null) {
                        // A saved state is looked up by questionId. A question with none gets a
                        // default state whose position is its index in the flattened list, for
                        // example the third question gets position 2 and shows as "3".
                        flattenGroupQuestions(result.questions).forEach { question ->
                            var state = result.userState[question.questionId]
                            if (state == null) {
                                state = UserState().copy(position = flattenGroupQuestions(result.questions).indexOf(question))
                            }
                            question.userState = state
                        }

                        resultState.value = UiState.success(result)
                    } else {
                        // A missing result is published as success with null data, not as an
                        // error.
                        resultState.value = UiState(RequestState.SUCCESS, null, null)
                    }
                } catch (manException: ServiceException) {
                    // Only ServiceException is turned into an error state; any other exception
                    // escapes the coroutine.
                    resultState.value = UiState.error(manException)
                }
            }
        }

        fun reset() {
            // This returns to the initialized state rather than loading, clears the question data
            // and restores "en".
            resultState.value = UiState.initialized()
            setQuestions(mapOf())
            languageState.value = "en"
        }

        /**
         * This replaces the grouped questions, resets currentIndex and rebuilds the flat list and
         * key set; an empty map leaves both empty.
         */
        fun setQuestions(groups: Map<String, List<Question>>) {
            questionsBySubject = groups
            currentIndex.value = 0

            val keys = mutableSetOf<String>()
            val list = mutableListOf<Question>()
            // Keys from every question's questions map are merged into one set, so duplicate keys
            // collapse into one entry.
            groups.forEach {
                it.value.forEach { question ->
                    keys.addAll(question.questions.keys)
                }
                list.addAll(it.value)
            }
            questionList = list
            allKeys = keys
        }
    }
}
