/*
 * Keeps a per-section summary of the active test's question states for a navigation screen. Each
 * question event starts a coroutine on the default dispatcher that waits for the previous compute
 * job and then rebuilds the groups under a mutex. Groups are reused by section index, so their
 * state holders change in place, and only the finished list is swapped on the main thread.
 * testViewModel must be assigned before any event arrives.
 */
package com.tellefen.android.tests.ui.navigation.test

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.Test
import com.tellefen.android.tests.ui.viewmodels.TestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import wh.EventBus
import wh.Subscribe

class TestNavigationViewModel : ViewModel() {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, which
     * computeGroups would do on the first event.
     */
    lateinit var testViewModel: TestViewModel
    /** False until the fragment attaches the shared test model. */
    val hasTestViewModel get() = ::testViewModel.isInitialized
    val groups = mutableStateOf<List<Group>>(listOf())
    var computeJob: Job? = null
    /**
     * Lets only one computeGroups run at a time, even when two events start jobs together.
     */
    private val computeLock = Mutex()

    /**
     * Takes this model off the default bus so events no longer reach a cleared model.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onQuestionEvent(event: QuestionFragment.QuestionEvent) {
        viewModelScope.launch(Dispatchers.Default) {
            // Waits for the last run to finish, so a new job never starts beside a running one
            // read from the same field.
            computeJob?.join()
            computeJob = launch {
                // Two events read the same old job at once; the lock still keeps their runs apart.
                computeLock.withLock {
                    computeGroups()
                }
            }
        }
    }

    /**
     * Returns with no change when the active question's data is null. Data that is not a Test
     * makes the cast throw. With force false and existing rows, only each row's state is
     * refreshed.
     */
    private suspend fun CoroutineScope.computeGroups(force: Boolean = false) {
        val test = (testViewModel.activeQuestion.value.data as Test?) ?: return

        val nGroups = mutableListOf<Group>()
        test.sections.forEachIndexed { index, section ->
            val gr = groups.value.getOrNull(index) ?: Group(section.title).apply {
                isExpanded.value = index == 0
            }
            val answers = section.questions
                .map { question ->
                    testViewModel.getSession().answerStates[question.id]
                        ?: Question.AnswerState(null)
                }

            // Check for not seen questions
            var nonSeenCount = 0
            for (x in answers) {
                if (x.state == QuestionState.NOT_SEEN)
                    nonSeenCount++
            }
            // Each tally is stored as a formatted string, not as a number.
            gr.none.value = NumberFormatter.format(nonSeenCount)

            // Check for attempted questions
            var attemptedCount = 0
            for (x in answers) {
                if (x.state == QuestionState.ATTEMPTED)
                    attemptedCount++
            }
            gr.attempted.value = NumberFormatter.format(attemptedCount)

            // Check for attempted and marked questions
            var attemptedMarkedCount = 0
            for (x in answers) {
                if (x.state == QuestionState.ATTEMPTED_MARKED)
                    attemptedMarkedCount++
            }
            gr.attemptedMarked.value = NumberFormatter.format(attemptedMarkedCount)

            // Check for marked questions
            var markedCount = 0
            for (x in answers) {
                if (x.state == QuestionState.MARKED)
                    markedCount++
            }
            gr.marked.value = NumberFormatter.format(markedCount)

            // Check for seen questions
            var seenCount = 0
            for (x in answers) {
                if (x.state == QuestionState.SEEN) {
                    seenCount++
                }
            }
            gr.seen.value = NumberFormatter.format(seenCount)

            // Rows are built from the section only when forced or when the group has none yet.
            if (force || gr.questions.value.isEmpty()) {
                gr.questions.value = section.questions.mapIndexed { index, question ->
                    val answer = testViewModel.getSession().answerStates[question.id]
                        ?: Question.AnswerState(null)
                    // Excerpt is the first 120 characters of the question text
                    val text = question.localized(testViewModel.language.value).text
                    // A 200-character text gives its first 120 characters, a 50-character text is
                    // kept whole, and null text gives an empty excerpt.
                    val excerpt = text?.substring(0, minOf(120, text.length)) ?: ""
                    // Positions are one-based strings, so the first question shows "1".
                    Group.Question(
                        (index + 1).toString(), excerpt, answer.state, question
                    )
                }
            } else {
                // Position and excerpt are kept from the earlier build, so a language change does
                // not update excerpts here.
                gr.questions.value = gr.questions.value.map {
                    var s = testViewModel.getSession().answerStates[it.q.id]
                        ?: Question.AnswerState(null)

                    Group.Question(it.position, it.excerpt, s.state, it.q)
                }
            }
            nGroups.add(gr)
        }

        // A cancelled run skips publishing the list, though reused groups were already changed in
        // place.
        if (!isActive) return

        withContext(Dispatchers.Main) {
            groups.value = nGroups
        }
    }

    /**
     * Each count is its own state holder so that the UI can observe a single field changing.
     */
    data class Group(
        val title: String,
        val seen: MutableState<String> = mutableStateOf("0"),
        val marked: MutableState<String> = mutableStateOf("0"),
        val attempted: MutableState<String> = mutableStateOf("0"),
        val attemptedMarked: MutableState<String> = mutableStateOf("0"),
        val none: MutableState<String> = mutableStateOf("0"),
        val questions: MutableState<List<Group.Question>> = mutableStateOf(listOf()),
        val isExpanded: MutableState<Boolean> = mutableStateOf(false),
    )  {
        data class Question(
            val position: String,
            val excerpt: String,
            val state: QuestionState,
            val q: com.tellefen.android.tests.models.Question
        )
    }
}
