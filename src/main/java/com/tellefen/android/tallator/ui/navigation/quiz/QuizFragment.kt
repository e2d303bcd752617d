/*
 * Shows a timed quiz as a pager of questions with numbered tabs, counts elapsed time up to the
 * quiz's allotment and keeps the quiz's progress on disk. QuizViewModel loads the quiz and its
 * stored session, then exposes a UI state, the question list and a flow of elapsed milliseconds.
 * When the state turns to success, the fragment sets up the toolbar, pager and tabs, and starts
 * three timer coroutines. A timer coroutine posts a bus event each second, the toolbar shows the
 * time remaining, and a non-cancelable submit dialog appears once time runs out. Page selections
 * and elapsed time flow back through saveState into the stored session, on pause and every five
 * seconds when autosave is on.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.core.extensions.repeatOnViewLifecycle
import com.tellefen.android.core.ui.QuestionViewPagerEvent
import com.tellefen.android.core.ui.TestTimeUpdateEvent
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.database.PYQQuizSessionDatabase
import uistate.isSuccess
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.tallator.models.Question
import com.tellefen.android.tallator.models.QuizWithQuestions
import com.tellefen.android.tallator.ui.analysis.AnalysisMenuListener
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.android.material.tabs.TabLayoutMediator
import data.QuizSessionEntity
import databinding.PastYearQuestionQuizFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import settings.AutoSave
import kotlin.coroutines.coroutineContext

class QuizFragment : Fragment(R.layout.past_year_question_quiz_fragment) {
    val viewModel by viewModels<QuizViewModel>()

    /**
     * Set only between onCreateView and onDestroyView; every use goes through safe calls, so
     * listeners or bus events that arrive without a view do nothing.
     */
    private var binding: PastYearQuestionQuizFragmentBinding? = null

    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

        }

        override fun onDrawerOpened(drawerView: View) {

        }

        override fun onDrawerClosed(drawerView: View) {
            // A closed-drawer callback can arrive after the fragment is detached, when the child
            // fragment manager can no longer be used.
            if (!isAdded) return
            val navigationFragment = childFragmentManager.findFragmentById(
                R.id.navFragmentContainer
            ) as? NavigationFragment

            navigationFragment?.isNavigationVisible?.value = true
        }

        override fun onDrawerStateChanged(newState: Int) {

        }

    }

    /**
     * One instance is kept so that onPause unregisters the same object that each success state
     * registers.
     */
    private val pageChangeListener = PageChangeListener(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.past_year_question_quiz_fragment, container, false)
        val binding = PastYearQuestionQuizFragmentBinding.bind(view)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The pager is emptied and covered by the overlay until the next success state rebuilds it.
     * Progress is saved, and bus events stop reaching a fragment that is not resumed.
     */
    override fun onPause() {
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
        binding?.viewPager?.adapter = null
        binding?.overLayout?.isVisible = true
        viewModel.saveState()
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

        // The "id" argument must be present, or the !! throws; load fetches nothing once the state
        // is already a success.
        viewModel.load(
            requireArguments().getString("id")!!
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.root?.let {
            if (it is DrawerLayout) {
                it.addDrawerListener(drawerListener)
            }
        }

        viewLifecycleOwner.repeatOnViewLifecycle {
            // Each success state rebuilds the screen: the menu is cleared before inflating so
            // items are not doubled, and a fresh adapter and tab mediator replace the ones onPause
            // removed.
            viewModel.stateFlow.collectLatest { state ->
                if (state.isSuccess()) {
                    binding?.toolbar?.apply {
                        menu.clear()
                        inflateMenu(R.menu.test_with_single_language)
                        setOnMenuItemClickListener(AnalysisMenuListener(this@QuizFragment, 1))
                    }
                    binding?.toolbar?.subtitle = viewModel.stateFlow.value.data?.subtitle ?: ""
                    binding?.viewPager?.apply {
                        registerOnPageChangeCallback(pageChangeListener)
                        this.adapter = QuestionPagerAdapter(this@QuizFragment, this@QuizFragment.viewModel)
                        // indexOfFirst gives -1 when no question's id matches the session's
                        // current question id.
                        this@QuizFragment.viewModel.questions
                            .indexOfFirst {
                                it.id == this@QuizFragment.viewModel.session.currentQuestionId
                            }
                            .let {
                                setCurrentItem(it)
                            }
                    }
                    binding?.let {
                        // Tab labels are 1-based: position 0 shows "1".
                        TabLayoutMediator(it.tabLayout, it.viewPager) { tab, position -> tab.text = (position + 1).toString() }.attach()
                    }
                    binding?.overLayout?.isGone = true

                    launch { observeTimeLeft() }
                    launch { observeTimeDisplay() }
                    launch { observeTimeUp() }
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding?.root is DrawerLayout) {
                        val drawerLayout = binding?.root as DrawerLayout
                        if (drawerLayout.isDrawerOpen(Gravity.END)) {
                            (binding?.root as? DrawerLayout)?.closeDrawer(Gravity.END)
                            return
                        }
                    }
                    // The drawer closes first if it is open. Otherwise back passes on (disable
                    // this callback, then dispatch again) when the quiz isn't loaded or time
                    // remains; once time is used up on a loaded quiz, back is consumed. The
                    // short-circuit keeps timeLeftFlow, whose lazy init needs session, from being
                    // read before a success.
                    if (
                        !viewModel.stateFlow.value.isSuccess()
                        || viewModel.timeLeftFlow.value < viewModel.session.timeAllotted
                    ) {
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )
    }

    /**
     * Adds 1000 ms each second until elapsed reaches the allotment. For example, an allotment of
     * 600000 with 599500 elapsed gives min(600500, 600000) = 600000, and the loop ends.
     */
    private suspend fun observeTimeLeft() {
        while (
            coroutineContext.isActive
            && viewModel.session.timeAllotted > viewModel.timeLeftFlow.value
        ) {
            if (viewModel.stateFlow.value.isSuccess()) {
                EventBus.getDefault().post(TestTimeUpdateEvent(null))
                viewModel.timeLeftFlow.value = minOf(
                    viewModel.timeLeftFlow.value + 1000,
                    viewModel.stateFlow.value.data?.timeAllotted ?: 0L
                )
            }
            delay(1000)
        }
    }

    /**
     * Shows the remaining time, never negative: allotted 600000 with elapsed 590000 shows 00:00:10.
     */
    private suspend fun observeTimeDisplay() {
        viewModel.timeLeftFlow.collectLatest {
            binding?.toolbar?.title = NumberFormatter.format(
                maxOf(0L, viewModel.session.timeAllotted - it)
            )
        }
    }

    private suspend fun observeTimeUp() {
        viewModel.timeLeftFlow.map {
            // distinctUntilChanged fires only when the result flips, so the dialog is offered once
            // when time runs out, not on every later tick.
            it >= viewModel.session.timeAllotted
        }.distinctUntilChanged().collectLatest {
            if (it) {
                // A restarted collection finds the dialog already shown and adds no second one.
                if (childFragmentManager.findFragmentByTag("time_finished_dialog") != null) return@collectLatest
                SubmitQuizDialog().apply {
                    isCancelable = false
                }.show(childFragmentManager, "time_finished_dialog")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewPagerMessage(testViewPagerEvent: QuestionViewPagerEvent) {
        // Positions at or beyond the item count are ignored, as are events that arrive while the
        // adapter is cleared between onPause and the next success.
        if (
            binding?.viewPager?.adapter != null
            && (binding?.viewPager?.adapter?.itemCount ?: 0) > testViewPagerEvent.position
        ) {
            binding?.viewPager?.setCurrentItem(testViewPagerEvent.position)
            if (binding?.root != null && binding?.root is DrawerLayout) {
                (binding?.root as DrawerLayout).closeDrawer(Gravity.END)
            }
        }
    }

    class QuestionPagerAdapter(
        fragment: QuizFragment,
        val viewModel: QuizViewModel
    ) : FragmentStateAdapter(fragment) {
        /**
         * The count is read live from the view model, so it stays at zero until load has filled
         * the questions.
         */
        override fun getItemCount(): Int = viewModel.questions.size
        override fun createFragment(position: Int): Fragment = QuestionFragment().apply {
            // QuestionFragment receives only its index; the question itself is looked up through
            // the shared view model.
            arguments = bundleOf("position" to position)
        }
    }

    class PageChangeListener(val fragment: QuizFragment) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The stored selection is what saveToDisk writes as the session's current question id.
            fragment.viewModel.currentQuestion = fragment.viewModel.questions[position]
        }
    }

    class SubmitQuizDialog : EGBottomSheetDialogFragment() {
        /**
         * Scoped to the parent fragment, so the dialog shown from QuizFragment's child manager
         * uses the quiz's own view model.
         */
        val viewModel by viewModels<QuizViewModel> ({ requireParentFragment() })

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            return ComposeView(requireContext()).apply {
                // The composition is disposed when the dialog's view tree lifecycle is destroyed,
                // not when the ComposeView is detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MdcTheme {
                        SubmitQuizDialogContent(this@SubmitQuizDialog)()
                    }
                }
            }
        }
    }

    class QuizViewModel : ViewModel() {
        /**
         * Set only by load; reading session, timeLeftFlow or subtitleFlow before then throws.
         */
        lateinit var session: QuizSessionEntity
            private set

        /**
         * Despite its name, it holds elapsed milliseconds, starting from the value stored in the
         * session and counting up.
         */
        val timeLeftFlow: MutableStateFlow<Long> by lazy { MutableStateFlow(session.timeLeft) }

        val subtitleFlow: MutableStateFlow<String> by lazy { MutableStateFlow(session.subtitle) }

        private val _stateFlow = MutableStateFlow<UiState<QuizWithQuestions, ServiceException>>(UiState.Factory.loading())

        val stateFlow: StateFlow<UiState<QuizWithQuestions, ServiceException>> = _stateFlow

        /**
         * Empty until load succeeds; the adapter and page listener both index into it.
         */
        var questions: List<Question> = emptyList()
            private set

        var currentQuestion: Question? = null

        private var saveJob: Job? = null

        /**
         * Set from the navigate argument. Nothing here resets it, so after a navigate=true call,
         * each later call skips saving and runs its callback at once.
         */
        private var isSaving = false

        init {
            // Periodically persist the quiz state while the view model is alive
            viewModelScope.launch {
                while (isActive) {
                    // The first save comes five seconds after creation. saveState itself does
                    // nothing until a quiz has loaded.
                    delay(5000)
                    if (AutoSave.isEnabled()) {
                        saveState()
                    }
                }
            }
        }

        fun load(id: String) {
            // Loads only when there is no success yet, so resuming after a load does not refetch.
            // An error state allows a retry on the next resume.
            if (!_stateFlow.value.isSuccess()) {
                viewModelScope.launch {
                    // The quiz (GET quiz/{id}) and its stored session, or a new session at its
                    // first question when none is stored.
                    val quiz = try {
                        EGPastQuestion.Quiz.getQuizById(id)!!
                    } catch (error: ServiceException) {
                        // A ServiceException becomes an error state and ends the load, so session
                        // stays uninitialized.
                        return@launch _stateFlow.update { UiState.Factory.error(error) }
                    }
                    session = PYQQuizSessionDatabase.getInstance().sessionDao().getSessionById(id) ?: QuizSessionEntity(
                        quizId = id,
                        title = quiz.title,
                        lastQuestionId = quiz.questions.first().id,
                        maxTime = quiz.timeAllotted,
                    )
                    // Each question takes back the state stored for it, or starts at its position.
                    quiz.questions.forEachIndexed { position, question ->
                        question.userState = session.userStates[question.id] ?: question.userState.copy(position = position)
                    }
                    _stateFlow.update {
                        UiState.Factory.success(
                            data = QuizWithQuestions(
                                id = id,
                                title = quiz.title,
                                subtitle = quiz.subtitle,
                                timeAllotted = quiz.timeAllotted,
                                questions = quiz.questions
                            )
                        )
                    }
                    // questions is filled from the success data, so it is the same list whose
                    // userState values were restored above.
                    questions = _stateFlow.value.data?.questions ?: emptyList()
                }
            }
        }

        fun saveState(
            coroutineScope: CoroutineScope? = null, navigate: Boolean = false,
            callback: () -> Unit = {}
        ) {
            // Saving needs a loaded session and success state, and no earlier navigate-save. When
            // these fail, the callback still runs below, with nothing written.
            if (::session.isInitialized && !isSaving && stateFlow.value.isSuccess()) {
                isSaving = navigate
                (coroutineScope ?: ProcessLifecycleOwner.get().lifecycleScope).launch {
                    // Wait for a previous save to finish before starting the next one
                    saveJob?.join()
                    // The callback runs only if this job finished without being cancelled.
                    saveJob = launch {
                        saveToDisk()
                        if (isActive) {
                            callback()
                        }
                    }
                }
                return
            }
            callback()
        }

        private suspend fun saveToDisk() {
            // Runs off the main thread. If no page was ever selected, the previously stored
            // question id is kept.
            withContext(Dispatchers.Default) {
                session = session.copy(
                    timeLeft = timeLeftFlow.value,
                    currentQuestionId = currentQuestion?.id ?: session.currentQuestionId
                )
                // The answers so far go with it, and the session is stored (the quiz resumes from it).
                session = session.copy(userStates = questions.associate { it.id to it.userState })
                PYQQuizSessionDatabase.getInstance().sessionDao().insertSessions(arrayOf(session))
            }
        }
    }
}
