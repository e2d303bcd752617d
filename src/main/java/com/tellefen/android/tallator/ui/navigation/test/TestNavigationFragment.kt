/*
 * Builds a Compose navigation panel that summarises a test's question groups and their questions.
 * The nested ViewModel turns the parent's loaded question groups into NavigationGroup items, with
 * per-state counts and short per-question excerpts, and publishes them through the items LiveData.
 * Both view models are scoped to the parent fragment, and register must run before computeItems
 * because computeItems reads the lateinit testViewModel. Recomputation is triggered by fragment
 * observers with force set to true, which also refreshes excerpts, and by EventBus question events
 * with force set to false. Each new computation cancels and waits for the previous one.
 */
package com.tellefen.android.tallator.ui.navigation.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.extensions.format
import com.tellefen.android.core.extensions.resolveColorAttr as resolveColor
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.core.ui.QuestionStateChangeEvent
import com.tellefen.android.core.ui.isReady
import com.tellefen.android.core.ui.isSuccess
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.ui.components.NavigationGroup
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup

class TestNavigationFragment : Fragment() {

    /**
     * Because it lives in the parent's store, this survives recreation of this fragment's view,
     * and its NavigationGroup objects are reused across computations so their LiveData state
     * carries over.
     */
    class ViewModel : androidx.lifecycle.ViewModel() {
        /**
         * Holds the latest computation so that the next computeItems call can cancel and join it.
         */
        var computeJob: Job? = null
        lateinit var testViewModel: TestFragment.TestViewModel
        val items = MutableLiveData<List<NavigationGroup>>(emptyList())

        // Binds the shared test view model once and starts listening for question events
        fun register(viewModel: TestFragment.TestViewModel) {
            // Prevents a second EventBus registration when another instance of this fragment gets
            // the same parent-scoped ViewModel, since EventBus rejects registering an already
            // registered subscriber.
            if (!this::testViewModel.isInitialized) {
                testViewModel = viewModel
                EventBus.getDefault().register(this)
            }
        }

        override fun onCleared() {
            EventBus.getDefault().unregister(this)
        }

        fun computeItems(force: Boolean) {
            // Runs nothing while the result is not ready, so calls made during loading are dropped
            // rather than queued.
            if (!testViewModel.questionsResult.value.isReady()) {
                return
            }
            val previousJob = computeJob
            computeJob =
            viewModelScope.launch(Dispatchers.Default) {
                // A previous computation is cancelled before a new one starts
                withContext(NonCancellable) { previousJob?.cancelAndJoin() }
                // This child runs only after the previous job has fully finished, because the join
                // above cannot be cut short, so two computations never write to the same group
                // LiveData at once.
                launch {
                    val groups = testViewModel.questionsResult.value?.data ?: emptyList()
                    val result = ArrayList<NavigationGroup>()
                    groups.forEachIndexed { index: Int, questionGroup: QuestionGroup ->
                        val group = items.value?.getOrNull(index) ?: NavigationGroup(questionGroup.title).apply {
                            isExpanded.value = index == 0
                        }
                        val questions = questionGroup.questions
                        // ANSWERED questions are split by isRight into correct and wrong. Every
                        // other state gets its own count, and each count is stored as formatted
                        // text.
                        group.correct.value = questions.count {
                            it.userState.state == QuestionState.ANSWERED && it.userState.isRight
                        }.format()
                        group.wrong.value = questions.count {
                            it.userState.state == QuestionState.ANSWERED && !it.userState.isRight
                        }.format()
                        group.none.value = questions.count {
                            it.userState.state == QuestionState.NOT_SEEN
                        }.format()
                        group.attempted.value = questions.count {
                            it.userState.state == QuestionState.ATTEMPTED
                        }.format()
                        group.attemptedMarked.value = questions.count {
                            it.userState.state == QuestionState.ATTEMPTED_MARKED
                        }.format()
                        group.marked.value = questions.count {
                            it.userState.state == QuestionState.MARKED
                        }.format()
                        group.seen.value = questions.count {
                            it.userState.state == QuestionState.SEEN
                        }.format()
                        // The question list is built once per group. Later runs update the
                        // existing NavigationQuestion objects in place.
                        if (group.questions.value.isEmpty()) {
                            group.questions.value = questionGroup.questions.map {
                                NavigationGroup.NavigationQuestion(
                                    (it.userState.position + 1).toString(),
                                    question = it,
                                ).apply {
                                    state.value = it.userState.state
                                    isRight.value = it.userState.isRight
                                    // HTML is reduced to plain text with Jsoup, using the selected
                                    // language or "en" when none is set, and cut to at most 120
                                    // characters. A 300-character text keeps its first 120, and a
                                    // 50-character text stays whole.
                                    excerpt.value = Jsoup.parse(it.getQuestionFor(testViewModel.languageLiveData.value ?: "en").content.orEmpty()).text().let { value ->
                                        value.substring(
                                            startIndex = 0,
                                            endIndex = minOf(value.length, 120)
                                        )
                                    }
                                }
                            }
                        } else {
                            // Matching is by index. An existing entry with no question at that
                            // index is reset to NOT_SEEN and not right.
                            group.questions.value.forEachIndexed { index: Int, navigationQuestion: NavigationGroup.NavigationQuestion ->
                                val question = questionGroup.questions.getOrNull(index)
                                navigationQuestion.state.value = question?.userState?.state ?: QuestionState.NOT_SEEN
                                navigationQuestion.isRight.value = question?.userState?.isRight ?: false
                                // Excerpts are rebuilt only on forced runs, when the data or the
                                // language changes. Event-driven runs refresh only state and
                                // correctness.
                                if (force) {
                                    navigationQuestion.excerpt.value = Jsoup.parse(question?.getQuestionFor(testViewModel.languageLiveData.value ?: "en")?.content.orEmpty()).text().let { value ->
                                        value.substring(
                                            startIndex = 0,
                                            endIndex = minOf(value.length, 120)
                                        )
                                    }
                                }
                            }
                        }
                        result.add(group)
                    }
                    // postValue is needed because this runs on Dispatchers.Default. The posted
                    // list holds the same group objects as before, with updated values.
                    items.postValue(result)
                }
            }
        }

        /**
         * Delivery is queued on the main thread, so computeItems is always called from there.
         */
        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
        fun onQuestionEvent(event: QuestionStateChangeEvent) {
            computeItems(false)
        }
    }

    /**
     * Resolved from the parent fragment's store, so it is the same instance the parent uses.
     */
    val testViewModel: TestFragment.TestViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    val navViewModel: ViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    val loadingState = MutableLiveData(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so that testViewModel is bound before the observers in onViewCreated
        // call computeItems.
        navViewModel.register(testViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The !! throws if the theme does not resolve colorSurface.
            setBackgroundColor(
                requireContext().resolveColor(
                    com.google.android.material.R.attr.colorSurface,
                )!!
            )
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    TestNavigationBodyContent(this@TestNavigationFragment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces a recompute on every emission, and computeItems itself ignores results that are
        // not ready.
        testViewModel.questionsResult.observe(viewLifecycleOwner) {
            navViewModel.computeItems(true)
        }
        // Emits for successful results and for every language change. A successful result
        // therefore triggers computeItems both here and above, and the later call cancels the
        // earlier job.
        MediatorLiveData<Any>().apply {
            addSource(testViewModel.questionsResult) {
                if (it.state.isSuccess) {
                    postValue(it)
                }
            }
            addSource(testViewModel.languageLiveData) {
                postValue(it)
            }
        }.observe(viewLifecycleOwner) {
            navViewModel.computeItems(true)
        }
    }

    /**
     * Each call gives a fresh LiveData snapshot of the current question groups, or an empty list
     * when no result has loaded.
     */
    private class InitialItemsSupplier(val fragment: TestNavigationFragment) : () -> MutableLiveData<List<QuestionGroup>> {
        override fun invoke(): MutableLiveData<List<QuestionGroup>> {
            val testResult = fragment.testViewModel.questionsResult.value
            return MutableLiveData(testResult?.data ?: emptyList())
        }
    }
}
