/*
 * Runs one test session whose state is kept as JSON under "ls" in the "pq-mng-v1" preferences,
 * showing its questions one per page in a ViewPager2 with one tab per question group.
 * onViewCreated binds the views and registers the observers. onResume starts a countdown for timed
 * sessions or a StopWatch for untimed ones, then asks TestViewModel to load questions. The view
 * model reads groups from QuestionCache and, for untimed sessions, restores answers from "lps". It
 * builds a flat page index and posts questionsResult, whose observer rebuilds the pager and tabs.
 * The session is written back every 5 seconds when auto-save is on, on each pause and before
 * submitting, and onPause detaches the pager so the next resume rebuilds it.
 */
package com.tellefen.android.tallator.ui.navigation.test

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cache.PastYearCache as QuestionCache
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.applyWindowFlags
import com.tellefen.android.core.extensions.NumberFormatter.formatTime
import com.tellefen.android.core.extensions.hideKeyboard
import com.tellefen.android.core.extensions.navigateBack
import com.tellefen.android.core.mixed.StopWatch
import com.tellefen.android.core.ui.QuestionViewPagerEvent
import com.tellefen.android.core.ui.TestTimeUpdateEvent
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.database.entity.GroupEntity
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.models.QuestionGroup
import quiz.question.Question as QuestionItem
import com.tellefen.android.tallator.models.TestSession
import com.tellefen.android.tallator.models.flattenGroupQuestions as flattenQuestions
import com.tellefen.android.tallator.impl.TestsImpl
import com.tellefen.android.tallator.ui.dialogs.QuitTestDialog
import com.tellefen.android.tallator.ui.dialogs.SavePracticeSessionDialog
import com.tellefen.android.tallator.ui.dialogs.ShowStrictModeViolatedDialogAction
import com.tellefen.android.tallator.ui.dialogs.TestFinishedDialog
import com.tellefen.android.tallator.ui.dialogs.TestStrictModeViolatedDialog
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.reflect.TypeToken
import databinding.PastYearQuestionFragmentTestBinding
import extensions.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.DeviceUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The main test screen that shows the questions in a ViewPager
 */
class TestFragment : Fragment(R.layout.past_year_question_fragment_test) {

    /**
     * Built in onViewCreated from views looked up by id and set to null in onDestroyView;
     * callbacks from listeners and EventBus can arrive while it is null, so uses go through safe
     * calls.
     */
    var binding: PastYearQuestionFragmentTestBinding? = null

    /**
     * Countdown for timed sessions; onResume replaces it with one for the remaining time, and
     * onPause cancels it and drops it.
     */
    private var timer: TestCountdownTimer? = null

    /**
     * Timer that reports the elapsed time for practice tests where no strict time limit is
     * applied
     */
    private var monitor: StopWatch? = null

    /**
     * Scoped to this fragment, so the session, the flat index and the loaded groups survive view
     * re-creation.
     */
    val viewModel: TestViewModel by viewModels()

    private val tabMediator by lazy {
        TabLayoutMediator(binding?.tabLayout!!, binding?.viewPager!!) { _, _ -> }
    }

    var menuId = R.menu.past_year_question_test_menu_no_translate

    /**
     * onViewCreated removes this listener before adding it, so the same root never carries it
     * twice.
     */
    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

        }

        override fun onDrawerOpened(drawerView: View) {

        }

        override fun onDrawerClosed(drawerView: View) {
            // The drawer can close after the fragment is detached, and childFragmentManager throws
            // when there is no host.
            if (!isAdded) return

            // The safe cast leaves nothing done when the container holds no
            // TestNavigationFragment.
            val navFragment = childFragmentManager.findFragmentById(R.id.navFragmentContainer)
            (navFragment as? TestNavigationFragment)?.loadingState?.value = true
        }

        override fun onDrawerStateChanged(newState: Int) {

        }

    }

    private val timeListener = object : StopWatch.TimeListener {

        override fun onTick(time: String) {
            // Timed sessions show their time through elapsedLiveData instead, so only untimed
            // sessions post this event; the tick string is not forwarded, and the event always
            // carries null.
            if (viewModel.requireSession().isTimed) return

            EventBus.getDefault().post(
                TestTimeUpdateEvent(null)
            )
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // Saving the position here is what lets saveSession store questionIndex and the next
            // load reopen the same page.
            viewModel.requireSession().setCurrentPosition(position)

            binding?.viewPager?.let { DeviceUtils.disableOverScroll(it) }

            // Moves the tab selection to the group of the new page.
            loadPage(position)
        }
    }

    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab) {

            // Tabs only drive the pager for sectioned sessions or sessions with more than one
            // group.
            if (viewModel.requireSession().isSectioned || viewModel.groups.size > 1) {
                val tag = tab.tag
                if (tag != null) {
                    // The tag is the group's indices list, set when the tabs are built; an empty
                    // list leaves the pager where it is. Example: groups of 3 and 2 questions have
                    // indices [0,1,2] and [3,4], so picking the second tab moves to page 3, and
                    // loadPage then finds that tab already selected.
                    val positions = tag as List<*>
                    if (positions.isNotEmpty()) {
                        binding?.viewPager?.currentItem = positions[0] as Int
                    }
                }
            }
        }
    }

    /**
     * Owns the session, the loaded questions and their flat page index, and every read and write
     * of the "ls" and "lps" preferences.
     */
    class TestViewModel : androidx.lifecycle.ViewModel() {
        /**
         * Loaded on demand by requireSession; pauseSession and saveStateToDisk return early while
         * it is still uninitialized.
         */
        private lateinit var session: TestSession
        /**
         * Answers saved for an untimed session; it is read from "lps" only once, and saveSession
         * writes "lps" only when this is non-null.
         */
        private var savedProgress: GroupEntity? = null

        private var loadJob: Job? = null
        private var saveJob: Job? = null
        /**
         * Set from askBeforeSaving when a save starts. While it is true, saveStateToDisk skips
         * saving and only runs its block; loadQuestions sets it back to false.
         */
        var isSaving: Boolean = false

        /**
         * Seeded from the session on first access, so that access needs a stored "ls".
         */
        val languageLiveData: MutableLiveData<String> by lazy {
            MutableLiveData(requireSession().language)
        }
        val loadingState: MutableLiveData<Boolean> = MutableLiveData(true)
        val timesUpLiveData: MutableLiveData<Boolean> by lazy {
            MutableLiveData(requireSession().isTimesUp)
        }

        /**
         * The time in milliseconds by which the timed test has elapsed or total time has passed in
         * case of Practice tests
         */
        val elapsedLiveData: MutableLiveData<Long> by lazy {
            MutableLiveData(requireSession().elapsed)
        }
        /**
         * Each load adds the userState.position of every question; because it is a set, repeated
         * loads add no duplicates.
         */
        val answeredIds = mutableSetOf<Int>()

        /**
         * Group holds a tab title and the flat pager indices of its questions. Question holds a
         * position inside its group and the group number, which become the arguments of its
         * QuestionFragment.
         */
        class Group(val title: String, val indices: List<Int>)
        data class Question(val position: Int, val groupId: Int)

        val groups = mutableListOf<Group>()
        val questions = mutableListOf<Question>()
        /**
         * saveSession looks up the question on screen here by session.questionIndex, and
         * loadQuestions finds lastQuestionId in it.
         */
        var questionList: List<QuestionItem> = emptyList()
        /**
         * Stays loading until loadQuestions posts success; saveStateToDisk writes nothing before
         * that.
         */
        val questionsResult =
            MutableLiveData<UiState<List<QuestionGroup>, ServiceException>>(UiState.loading())

        init {
            // Auto-save loop; it ends when viewModelScope is cancelled as the ViewModel is
            // cleared, and each 5-second pass saves only if ApiClient.isAutoSaveEnabled() returns
            // true.
            viewModelScope.launch {
                while (isActive) {
                    val delayTime = 5L * 1000

                    delay(delayTime)

                    if (ApiClient.isAutoSaveEnabled()) {
                        saveStateQuietly()
                    }
                }
            }
        }

        private fun saveStateQuietly() {
            // With no scope the save runs in the process lifecycle scope, with no prompt flag and
            // nothing to run afterwards.
            saveStateToDisk(null, false) {}
        }

        /**
         * A strict mode test counts as left once it has been in the background for 10 seconds
         */
        val isSessionTimedOut: Boolean
            get() {
                // Reads session directly, so requireSession must already have run. The getter has
                // a side effect: when it returns false it clears startedAt, so a later check does
                // not count from an old pause. Example: a strict session paused 4 seconds ago
                // gives false and loses its stamp; one paused 12 seconds ago gives true and keeps
                // it. A non-strict session always gives false.
                val isTimedOut = session.isStrict && session.startedAt != null &&
                        System.currentTimeMillis() - session.startedAt!!.time >=
                        TimeUnit.SECONDS.toMillis(10)
                if (!isTimedOut) {
                    session = session.copy(startedAt = null)
                }
                return isTimedOut
            }

        fun requireSession(): TestSession {
            // Read from "ls" once and then kept in memory, even after "ls" is cleared; the !!
            // throws NullPointerException when no session is stored.
            if (!::session.isInitialized) {
                session = DeviceUtils.getPreferences(
                    "pq-mng-v1"
                ).getString(
                    "ls",
                    null
                )?.let {
                    ApiClient.gson.fromJson<TestSession>(
                        it,
                        object : TypeToken<TestSession>() {}.type
                    )
                }!!
            }

            return session
        }

        fun pauseSession() {
            if (!::session.isInitialized) return
            // The pause time stored here is what isSessionTimedOut measures against on the next
            // resume.
            session = session.copy(startedAt = Date())

            saveStateToDisk(null, false) {}
        }

        fun loadQuestions() {
            // When questions are already loaded, the same data is posted again so the observer
            // rebuilds the pager, because onPause set its adapter to null.
            isSaving = false
            if (questionsResult.value?.status.isSuccess()) {
                questionsResult.postValue(
                    UiState.success(questionsResult.value?.data ?: emptyList())
                )
                return
            }
            // Runs on IO. It cancels the previous load and waits for it to finish, so only the
            // newest load can post a result.
            viewModelScope.launch(Dispatchers.IO) {
                loadJob?.cancelAndJoin()
                loadJob = launch {
                    val questionGroups = QuestionCache.loadGroups().toMutableList()
                    questionList = flattenQuestions(questionGroups)

                    // Saved answers are restored only for untimed sessions, and "lps" is read only
                    // while savedProgress is still null.
                    if (!requireSession().isTimed) {
                        if (savedProgress == null) {
                            val progressJson =
                                DeviceUtils.getPreferences("pq-mng-v1")
                                    .getString(
                                        "lps",
                                        null
                                    )

                            savedProgress = progressJson?.let {
                                ApiClient.gson.fromJson<GroupEntity>(
                                    it,
                                    object : TypeToken<GroupEntity>() {}.type
                                )
                            }
                        }
                    }

                    if (savedProgress != null) {
                        // Each question found by questionId in the saved map gets its saved fields
                        // copied in; questions absent from the map keep their current state.
                        questionList.forEach { question ->
                            savedProgress?.state?.userState?.get(question.questionId)?.let { saved ->
                                question.userState.apply {
                                    marks = saved.marks
                                    negativeMarks = saved.negativeMarks
                                    selectedIndex = saved.selectedIndex
                                    input = saved.input
                                    state = saved.state
                                    timeSpent = saved.timeSpent
                                    isRight = saved.isRight
                                }
                            }
                        }
                    }

                    // Cleared first so a reload does not append twice. Example: groups of 2 and 3
                    // give questions (0,0),(1,0),(0,1),(1,1),(2,1) and group indices [0,1] and
                    // [2,3,4].
                    questions.clear()
                    groups.clear()
                    var currentGroupId = 0
                    var currentQuestionIndex = 0
                    for (questionGroup in questionGroups) {
                        val indices = ArrayList<Int>()
                        var questionPosition = 0
                        for (question in questionGroup.questions) {
                            questions.add(
                                Question(
                                    questionPosition,
                                    currentGroupId
                                )
                            )
                            indices.add(currentQuestionIndex)
                            currentQuestionIndex += 1
                            answeredIds.add(question.userState.position)
                            questionPosition += 1
                        }
                        groups.add(Group(questionGroup.title, indices))
                        currentGroupId += 1
                    }

                    // Only a session with no stored position jumps to the last question saved in
                    // "lps"; with no match or no saved progress, indexOfFirst gives -1.
                    if (requireSession().questionIndex <= 0) {
                        val index =
                            questionList.indexOfFirst {
                                it.questionId == savedProgress?.state?.lastQuestionId
                            }
                        session.setCurrentPosition(index)
                    }

                    // A load cancelled by a newer one posts nothing.
                    if (isActive) {
                        questionsResult.postValue(UiState.success(questionGroups))
                    }
                }
            }
        }

        /**
         * Does nothing until the session is loaded and questions are loaded. Otherwise it launches
         * in the given scope, or the process lifecycle scope, which outlives this screen. It
         * cancels and awaits the previous save, saves, and then runs block unless that save job
         * was cancelled.
         */
        fun saveStateToDisk(
            scope: CoroutineScope? = null,
            askBeforeSaving: Boolean = false,
            block: () -> Unit
        ) {
            if (!::session.isInitialized) {
                return
            }
            if (questionsResult.value?.status.isSuccess()) {
                if (isSaving) {
                    block()
                    return
                }

                isSaving = askBeforeSaving

                (scope ?: ProcessLifecycleOwner.get().lifecycleScope).launch {
                    saveJob?.cancelAndJoin()

                    saveJob = launch {
                        saveSession()

                        if (isActive) {
                            block()
                        }
                    }
                }
            }
        }

        suspend fun submitTest(): TallaTorTest {
            // Saves first, so the submitted test includes the latest elapsed time, language and
            // times-up flag. "ls" is cleared only after the submit (`refreshTest`, POST
            // user/test?calc=1) returns.
            saveSession()
            val testState = TallaTorTest.fromSession(QuestionCache.loadGroups(), session)
            val t = TestsImpl.refreshTest(testState, true)

            // If refreshTest throws, the exception propagates before this point and "ls" is kept.
            val editor = DeviceUtils.getPreferences("pq-mng-v1").edit()
            editor.putString("ls", null)
            editor.apply()

            return t
        }

        /**
         * The stored copy is read only to check that "ls" still exists. Once a submit or quit has
         * cleared it, a late save writes nothing, so a finished session is not stored again.
         */
        suspend fun saveSession() {
            val storedSession = DeviceUtils.getPreferences("pq-mng-v1")
                .getString("ls", null)
                ?.let {
                    ApiClient.gson.fromJson<TestSession>(
                        it,
                        object : TypeToken<TestSession>() {}.type
                    )
                }
            if (storedSession == null) {
                return
            }
            // Live values replace the stored ones, with defaults of 0, "en" and false when a
            // LiveData has no value.
            val updatedSession = session.copy(
                elapsed = elapsedLiveData.value ?: 0L,
                language = languageLiveData.value ?: "en",
                questionIndex = session.questionIndex,
                isTimesUp = timesUpLiveData.value ?: false
            )
            session = updatedSession
            // The answers are copied from the questions to a new map so the JSON is written from a
            // snapshot, with the question on screen as the one to resume at.
            val progress = savedProgress?.let {
                it.copy(
                    state = GroupEntity.SessionState(questionList.getOrNull(session.questionIndex)?.questionId, questionList.associate { q -> q.questionId to q.userState.copy() }),
                    lastAttempted = Date()
                )
            }
            // The writes run on IO; apply() updates the preferences in memory at once and writes
            // to disk in the background.
            withContext(Dispatchers.IO) {
                val editor = DeviceUtils.getPreferences("pq-mng-v1").edit()
                editor.putString("ls", ApiClient.gson.toJson(updatedSession))
                if (progress != null) {
                    editor.putString("lps", ApiClient.gson.toJson(progress))
                }
                editor.apply()
            }
        }
    }

    /**
     * Creates one QuestionFragment per entry of the flat index, passing the position in its group
     * and the group number as arguments.
     */
    class QuestionPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        var questions = listOf<TestViewModel.Question>()

        override fun getItemCount(): Int = questions.size

        override fun createFragment(position: Int): Fragment {
            val fragment = QuestionFragment()
            val bundle = Bundle()
            val data = questions[position]
            bundle.putInt("position", data.position)
            bundle.putInt("group_id", data.groupId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowFlags()
    }

    /**
     * Balances the register call in onViewCreated; with binding null, late callbacks do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)

        binding = null
    }

    override fun onPause() {
        // The overlay hides the questions while paused, and removing the adapter makes the next
        // resume rebuild the pages through loadQuestions.
        binding?.overLayout?.visibility = View.VISIBLE
        binding?.viewPager?.adapter = null
        monitor?.stop()
        timer?.cancel()
        timer = null

        // Runs after the timers stop, so the saved elapsed time is final for this pause.
        viewModel.pauseSession()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // binding stays null when onViewCreated found no stored session and left the screen.
        if (binding == null) return

        /**
         * A strict mode test that was left for too long is submitted automatically
         */
        if (viewModel.isSessionTimedOut) {
            hideKeyboard()

            // The test is scheduled for submission, and this screen is then left.
            EGPastQuestion.scheduleSubmitLastTest()

            Toast.makeText(
                requireContext(),
                "You have left the test for 10 seconds! Test will be automatically submitted",
                Toast.LENGTH_LONG
            ).show()

            findNavController().popBackStack()
        } else {
            // Only runs while time remains. Example: with time 3,600,000 and elapsed 1,200,000, a
            // new countdown starts at 2,400,000 in the same unit.
            if (viewModel.requireSession().isTimed && viewModel.timesUpLiveData.value == false) {
                /**
                 * Immediately cancel timer
                 */
                timer?.cancel()

                /**
                 * Start timer again with latest updated time
                 */
                val elapsedTime = viewModel.elapsedLiveData.value ?: 0L

                val testLength = viewModel.requireSession().time

                val timerTime = testLength - elapsedTime

                timer = TestCountdownTimer(this, timerTime).also {
                    it.start()
                }
            } else if (!viewModel.requireSession().isTimed) {
                // Untimed sessions get a fresh StopWatch on each resume, and any one still running
                // is stopped first.
                if (monitor?.isRunning == true) {
                    monitor?.stop()
                }
                monitor = StopWatch().also {
                    it.listener = timeListener

                    it.start()
                }
            }

            // Called after the timers start; it fills the pager or posts the loaded data again.
            viewModel.loadQuestions()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads "ls" directly instead of calling requireSession, which would throw when nothing is
        // stored.
        val testJson =
            DeviceUtils.getPreferences("pq-mng-v1")
                .getString("ls", null)
        val session =
            testJson?.let {
                ApiClient.gson.fromJson<TestSession>(
                    it,
                    object : TypeToken<TestSession>() {}.type
                )
            }

        if (session == null) {
            // runCatching swallows the exception findNavController throws when no NavController is
            // found.
            runCatching {
                findNavController().popBackStack()
            }
            return
        }

        // Every view of the layout is required; a missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Each required view is looked up by id and missingView throws if it is absent; some
        // lookups are only checked, not kept.
        ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar)
            ?: missingView(R.id.appbar)
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.mainLayout)
            ?: missingView(R.id.mainLayout)
        val navFragmentContainer =
            ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.navFragmentContainer)
                ?: missingView(R.id.navFragmentContainer)
        val overLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.overLayout)
            ?: missingView(R.id.overLayout)
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.rootLayout)
            ?: missingView(R.id.rootLayout)
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            ?: missingView(R.id.tabLayout)
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
            ?: missingView(R.id.viewPager)

        binding = PastYearQuestionFragmentTestBinding(
            view,
            navFragmentContainer,
            overLayout,
            tabLayout,
            toolbar,
            viewPager
        )
        // Registers for QuestionViewPagerEvent, handled by onViewPagerMessage.
        EventBus.getDefault().register(this)

        (binding?.root as? DrawerLayout)?.removeDrawerListener(drawerListener)
        (binding?.root as? DrawerLayout)?.addDrawerListener(drawerListener)

        viewModel.questionsResult.observe(viewLifecycleOwner) { result ->
            if (!result?.status.isSuccess()) return@observe
            val views = binding ?: return@observe

            views.overLayout.visibility = View.GONE
            // The page callback is removed while the adapter and position are set, so restoring
            // the page does not fire onPageSelected; it is added back afterwards.
            views.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
            views.viewPager.adapter = QuestionPagerAdapter(this).also {
                it.questions = viewModel.questions
            }
            views.viewPager.setCurrentItem(viewModel.requireSession().questionIndex, false)
            views.viewPager.registerOnPageChangeCallback(pageChangeListener)

            // Tabs are rebuilt with the listener removed, and addTab with false selects nothing,
            // so building them does not move the pager.
            views.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
            views.tabLayout.removeAllTabs()
            viewModel.groups.forEach { group ->
                views.tabLayout.addTab(
                    views.tabLayout.newTab().setText(group.title).setTag(group.indices),
                    false
                )
            }
            views.tabLayout.addOnTabSelectedListener(tabSelectedListener)

            // Selects the tab that matches the restored page.
            loadPage(views.viewPager.currentItem)
        }

        if (viewModel.requireSession().isTimed) {
            // Registered only for sessions that are timed when the view is created; the toolbar
            // shows time minus elapsed as the remaining time.
            viewModel.elapsedLiveData.observe(viewLifecycleOwner) { elapsed ->
                binding?.toolbar?.let {
                    val testLength = viewModel.requireSession().time
                    it.title = formatTime(testLength - elapsed!!)
                }
            }
        }

        // Seeded from the session, so a session that already ran out of time shows the dialog
        // again when the view is created.
        viewModel.timesUpLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding?.toolbar?.title = "00:00"

                hideKeyboard()

                FirebaseAnalytics.getInstance(
                    requireContext()
                ).logEvent("pq_test_times_up", null)

                TestFinishedDialog().show(
                    childFragmentManager,
                    "dialog2"
                )
            }
        }

        viewModel.languageLiveData.observe(viewLifecycleOwner) {
            hideKeyboard()
        }

        // Timed sessions show "00:00:00" until the first elapsed value arrives and carry their
        // title as the subtitle.
        binding?.toolbar?.title =
            if (viewModel.requireSession().isTimed) {
                "00:00:00"
            } else {
                viewModel.requireSession().title
            }
        /**
         * Practice sessions show an up arrow that acts like the back button
         */
        if (!viewModel.requireSession().isTimed) {
            binding?.toolbar?.let {
                val arrow = DrawerArrowDrawable(requireContext())
                // A progress of 1.0 draws the drawable fully as an arrow.
                arrow.progress = 1.0f
                arrow.color = Color.WHITE
                it.navigationIcon = arrow
            }
            binding?.toolbar?.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        if (viewModel.requireSession().isTimed) {
            binding?.toolbar?.subtitle = viewModel.requireSession().title
        }

        binding?.viewPager?.let { DeviceUtils.disableOverScroll(it) }

        // Any menu item opens the end drawer.
        binding?.toolbar?.setOnMenuItemClickListener {
            (binding?.root as? DrawerLayout)?.openDrawer(GravityCompat.END)
            true
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Order of checks: an open drawer is closed first, and back is ignored once time
                // is up. Timed sessions then ask to quit, and untimed ones ask to save.
                override fun handleOnBackPressed() {
                    if (binding?.root is DrawerLayout) {
                        val drawer = binding?.root as DrawerLayout
                        if (drawer.isDrawerOpen(GravityCompat.END)) {
                            (binding?.root as? DrawerLayout)?.closeDrawer(GravityCompat.END)
                            return
                        }
                    }
                    if (viewModel.timesUpLiveData.value == true) {
                        return
                    }
                    if (viewModel.requireSession().isTimed) {
                        this@TestFragment.hideKeyboard()

                        val dialog = QuitTestDialog()
                        // Clearing "ls" makes any later saveSession return without writing, so a
                        // quit session is not stored again.
                        dialog.onQuitCallback = {
                            val editor = DeviceUtils.getPreferences(
                                "pq-mng-v1"
                            ).edit()
                            editor.putString(
                                "ls",
                                null
                            )
                            editor.apply()

                            dialog.navigateBack()
                        }

                        dialog.show(
                            childFragmentManager,
                            "quitDialog"
                        )
                    } else {
                        val dialog = SavePracticeSessionDialog()

                        dialog.show(
                            childFragmentManager,
                            "save_state_dialog"
                        )
                    }
                }
            })

        // Reads "ls" again only to check the strict flag.
        val test =
            DeviceUtils.getPreferences("pq-mng-v1")
                .getString("ls", null)
                ?.let {
                    ApiClient.gson.fromJson<TestSession>(
                        it,
                        object : TypeToken<TestSession>() {}.type
                    )
                }

        // Only strict sessions watch the strict-mode state and show a dialog from it.
        if (test?.isStrict == true) {
            val showDialog = ShowStrictModeViolatedDialogAction(childFragmentManager)
            val strictModeState = TestStrictModeViolatedDialog.StrictModeStateLiveData()
            strictModeState.observe(viewLifecycleOwner) { showDialog(it) }
        }
    }

    /**
     * Selects the tab of the group holding this page, with the listener removed, so that selecting
     * it does not send the pager to the group's first page. Example: page 4 with groups [0,1] and
     * [2,3,4] selects tab 1.
     */
    private fun loadPage(position: Int) {
        if (viewModel.requireSession().isSectioned || viewModel.groups.size > 1) {
            lifecycleScope.launch {
                val tabs = binding?.tabLayout ?: return@launch
                val groupIndex = viewModel.groups.indexOfFirst { position in it.indices }
                if (groupIndex >= 0 && tabs.selectedTabPosition != groupIndex) {
                    tabs.removeOnTabSelectedListener(tabSelectedListener)
                    tabs.getTabAt(groupIndex)?.select()
                    tabs.addOnTabSelectedListener(tabSelectedListener)
                }
            }
        }
    }

    /**
     * Delivered on the main thread. It moves to the requested page only when a pager adapter is
     * attached and the position is below its item count, and it then closes the drawer; events
     * that arrive while paused are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewPagerMessage(testViewPagerEvent: QuestionViewPagerEvent) {
        if (binding?.viewPager?.adapter != null) {
            if ((binding?.viewPager?.adapter?.itemCount ?: 0) > testViewPagerEvent.position) {
                binding?.viewPager?.currentItem = testViewPagerEvent.position
                (binding?.root as? DrawerLayout)?.closeDrawer(
                    GravityCompat.END
                )
            }
        }
    }

}
