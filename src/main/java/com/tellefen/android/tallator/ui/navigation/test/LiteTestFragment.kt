/*
 * Runs a question-by-question test screen: it reads saved personalize settings, binds the required
 * views, and shows one QuestionFragment at a time inside fragmentLayout, driven by the session
 * held in the shared TestViewModel. Navigation comes from the previous and next buttons and from
 * QuestionViewPagerEvent messages on the EventBus, and all of it goes through showQuestion, which
 * records the position on the session and toggles the buttons. Timed sessions count down with a
 * TestCountdownTimer rebuilt on each resume from the remaining time, while untimed ones run a
 * StopWatch whose ticks post TestTimeUpdateEvent. onPause stops both timers and pauses the
 * session; onResume either submits a timed-out session and leaves, or restarts timing and reloads
 * questions, whose successful result redraws the menu and shows the stored question index.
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
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ApiClient
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.core.extensions.navigateBack
import com.tellefen.android.core.extensions.applyWindowFlags
import com.tellefen.android.core.extensions.hideKeyboard
import com.tellefen.android.core.mixed.StopWatch
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.android.core.ui.QuestionViewPagerEvent
import com.tellefen.android.core.ui.TestTimeUpdateEvent
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.android.tallator.ui.dialogs.QuitTestDialog
import com.tellefen.android.tallator.ui.dialogs.SavePracticeSessionDialog
import com.tellefen.android.tallator.ui.dialogs.ShowStrictModeViolatedDialogAction
import com.tellefen.android.tallator.ui.dialogs.TestFinishedDialog
import com.tellefen.android.tallator.ui.dialogs.TestStrictModeViolatedDialog
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.reflect.TypeToken
import databinding.LiteTestBinding
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import extensions.isSuccess
import utils.DeviceUtils
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * The layout is inflated through the Fragment constructor, so the view given to onViewCreated is
 * that layout's root; binding is null before onViewCreated and after onDestroyView, which is why
 * every use goes through a safe call.
 */
class LiteTestFragment : Fragment(R.layout.past_year_question_fragment_lite_test) {


    private var binding: LiteTestBinding? = null
    /**
     * Starts as the menu without a translate entry; the questions observer switches it to the full
     * menu once the user is subscribed or has more than one answered id, and nothing switches it
     * back.
     */
    private var menuResId = R.menu.past_year_question_test_menu_no_translate


    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes; the session,
     * question list and live timing data all come from here.
     */
    val viewModel: TestFragment.TestViewModel by viewModels()



    /**
     * Countdown for timed sessions; onPause cancels and nulls it and onResume builds a new one
     * from the remaining time, so at most one runs at a time.
     */
    private var timer: TestCountdownTimer? = null
    /**
     * Stopwatch used only for untimed sessions; a new one is created and restarted on each resume.
     */
    private var sessionTimer: StopWatch? = null


    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {
        }

        override fun onDrawerOpened(drawerView: View) {
        }

        // Sets loadingState to true on the navigation fragment in navFragmentContainer, if one is
        // there; the isAdded check keeps childFragmentManager from being used after the fragment
        // is detached.
        override fun onDrawerClosed(drawerView: View) {
            if (!isAdded) return
            val fragment =
                childFragmentManager.findFragmentById(R.id.navFragmentContainer) as? TestNavigationFragment
            fragment?.loadingState?.value = true
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }
    }
    private val timerListener = object : StopWatch.TimeListener {
        override fun onTick(time: String) {
            // Timed sessions show their time through the countdown, so ticks are ignored for them;
            // for untimed sessions each tick posts a TestTimeUpdateEvent with a null payload.
            viewModel.requireSession().takeIf { it.isTimed }?.let { return }
            EventBus.getDefault()
                .post(TestTimeUpdateEvent(null))
        }

    }

    /**
     * Runs on the main thread for each posted QuestionViewPagerEvent: the drawer is closed first,
     * then the requested position is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewPagerMessage(testViewPagerEvent: QuestionViewPagerEvent) {
        (binding?.rootView as? DrawerLayout)?.closeDrawer(8388613)

        showQuestion(testViewPagerEvent.position)
    }

    /**
     * Falls back to the first question when index is out of range and does nothing when the list
     * is empty. Example: with 5 questions, index 7 yields question 0, so startIndex is 0, previous
     * is disabled and next is enabled; index 4 enables previous and disables next. The new
     * QuestionFragment gets the question's groupId and position as arguments and replaces whatever
     * fills fragmentLayout.
     */
    private fun showQuestion(index: Int) {
        val question = viewModel.questions.getOrNull(index) ?: viewModel.questions.firstOrNull()
        ?: return
        val startIndex = viewModel.questions.indexOf(question)
        binding?.rootView?.run { util.hideKeyboard(this) }
        viewModel.requireSession().setCurrentPosition(startIndex)
        val questionFragment = QuestionFragment().apply {
            this.arguments = bundleOf(
                "group_id" to question.groupId,
                "position" to question.position
            )
        }
        // This transaction is committed asynchronously, so the new QuestionFragment is attached
        // after this method returns, while the button states below change at once.
        childFragmentManager.commit {

            setCustomAnimations(
                R.anim.navigation_enter,
                R.anim.navigation_exit,
            )
            replace(R.id.fragmentLayout, questionFragment, null)
        }
        binding?.previousButton?.isEnabled = startIndex > 0
        binding?.nextButton?.isEnabled = !(startIndex == viewModel.questions.size - 1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowFlags()
    }

    /**
     * Stops timing while the screen is in the background; timer is nulled so onResume always
     * builds a fresh countdown from the view model's elapsed value.
     */
    override fun onPause() {
        if (sessionTimer?.isRunning == true) {
            sessionTimer?.stop()
        }
        timer?.cancel()
        timer = null
        viewModel.pauseSession()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // A session the view model reports as timed out is not resumed: the last test is scheduled
        // for submission, the user is told by a toast, and the screen is popped.
        if (viewModel.isSessionTimedOut) {
            hideKeyboard()
            EGPastQuestion.scheduleSubmitLastTest()
            Toast.makeText(
                requireContext(),
                "You have left the test for 10 seconds! Test will be automatically submitted",
                Toast.LENGTH_LONG
            ).show()
            findNavController(this).popBackStack()

        } else {
            // The countdown restarts only when timesUp is exactly false; a null value also skips
            // it because the comparison is against false.
            if (viewModel.requireSession().isTimed && viewModel.timesUpLiveData.value == false) {
                timer?.cancel()
                val elapsed = viewModel.elapsedLiveData.value ?: 0L
                // Missing elapsed counts as 0, giving the full time. Example: a session time of
                // 3600 with 600 elapsed starts a countdown of 3000.
                val leftTime = viewModel.requireSession().time - elapsed
                timer = TestCountdownTimer(this, leftTime).apply { start() }
            } else if (!viewModel.requireSession().isTimed) {
                // A running stopwatch is stopped before a new one replaces it, so only one
                // listener posts ticks.
                if (sessionTimer?.isRunning == true) {
                    sessionTimer?.stop()
                }
                sessionTimer = StopWatch().apply {
                    listener = timerListener
                }.also { it.restart() }
            }
            // A successful load reaches the questionsResult observer, which rebuilds the menu and
            // shows the session's current question.
            viewModel.loadQuestions()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no settings JSON is stored under ls in the pq-mng-v1 preferences, the screen pops
        // itself and the rest of setup, EventBus registration included, is skipped; runCatching
        // swallows a failed navigation.
        val settingsPref =
            DeviceUtils.getPreferences("pq-mng-v1")
        val settings =
            settingsPref.getString("ls", null)
                ?.let {
                    ApiClient.gson.fromJson<PersonalizeSettings>(
                        it,
                        object : TypeToken<PersonalizeSettings>() {}.type
                    )
                }
        if (settings == null) {
            runCatching { findNavController(this).popBackStack() }
            return
        }
        // binds the required views of the layout; a missing one is reported by its resource name
        binding = run {
            // missingId is moved ahead before each check, so the exception names the first
            // required view that is absent; bottomLayout, bottomNav and sideNav are looked up but
            // are not required, and sideNav may be passed as null.
            var missingId = R.id.appbar
            if (ViewFinder.findChildViewById<AppBarLayout>(view, R.id.appbar) != null) {
                ViewFinder.findChildViewById<LinearLayout>(view, R.id.bottomLayout)
                ViewFinder.findChildViewById<BottomNavigationView>(view, R.id.bottomNav)
                missingId = R.id.fragmentLayout
                if (ViewFinder.findChildViewById<FrameLayout>(view, R.id.fragmentLayout) != null) {
                    missingId = R.id.mainLayout
                    if (ViewFinder.findChildViewById<RelativeLayout>(view, R.id.mainLayout) != null) {
                        missingId = R.id.navFragmentContainer
                        if (ViewFinder.findChildViewById<FragmentContainerView>(
                                view,
                                R.id.navFragmentContainer
                            ) != null
                        ) {
                            missingId = R.id.nextButton
                            val nextButton =
                                ViewFinder.findChildViewById<MaterialButton>(view, R.id.nextButton)
                            if (nextButton != null) {
                                missingId = R.id.previousButton
                                val previousButton =
                                    ViewFinder.findChildViewById<MaterialButton>(view, R.id.previousButton)
                                if (previousButton != null) {
                                    val sideNav =
                                        ViewFinder.findChildViewById<RelativeLayout>(view, R.id.sideNav)
                                    missingId = R.id.toolbar
                                    val toolbar =
                                        ViewFinder.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
                                    if (toolbar != null) {
                                        return@run LiteTestBinding(
                                            view,
                                            nextButton,
                                            previousButton,
                                            sideNav,
                                            toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }

        // Registered here and unregistered in onDestroyView, so @Subscribe handlers receive events
        // only while a view exists.
        EventBus.getDefault()
                .register(this)

        (binding?.rootView as? DrawerLayout)?.removeDrawerListener(drawerListener)
        (binding?.rootView as? DrawerLayout)?.addDrawerListener(drawerListener)
        // Only successful results are handled. If time is already up, the finished dialog is shown
        // instead of a question; otherwise the menu is cleared before inflating so entries don't
        // pile up, the drawer is locked closed, and the session's stored index is shown.
        viewModel.questionsResult.observe(viewLifecycleOwner) { builder ->
            builder.state.takeIf { it.isSuccess() }?.also {
                if (viewModel.timesUpLiveData.value == true) {
                    hideKeyboard()
                    TestFinishedDialog().show(childFragmentManager, "dialog2")
                    return@also
                }
                if (SubscriptionClient.isSubscribed.value == true || viewModel.answeredIds.size > 1) {
                    menuResId = R.menu.past_year_question_test_menu
                }
                binding?.toolbar?.menu?.clear()
                binding?.toolbar?.inflateMenu(menuResId)
                (binding?.rootView as? DrawerLayout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

                showQuestion(viewModel.requireSession().questionIndex)
            }
        }

        // Only timed sessions put remaining time in the title; example: time 3600 with 3599
        // elapsed passes 1 to NumberFormatter.formatTime.
        if (viewModel.requireSession().isTimed) {
            viewModel.elapsedLiveData.observe(viewLifecycleOwner) { elapsed ->

                binding?.toolbar?.run {
                    setTitle(
                        NumberFormatter.formatTime(
                            viewModel.requireSession().time - elapsed
                        )
                    )
                }

            }
        }

        // False values are ignored; on true the title is forced to 00:00, the event is logged to
        // Firebase Analytics and the finished dialog is shown under tag dialog2, the same tag the
        // questions observer uses.
        viewModel.timesUpLiveData.observe(viewLifecycleOwner) { timesUp ->
            if (!timesUp) return@observe
            binding?.toolbar?.setTitle("00:00")
            hideKeyboard()
            FirebaseAnalytics.getInstance(requireContext()).logEvent(
                "past_question_test_times_up", null
            )
            TestFinishedDialog().show(childFragmentManager, "dialog2")
        }

        viewModel.languageLiveData.observe(viewLifecycleOwner) {
            hideKeyboard()
        }

        // Timed sessions show a zero clock until elapsed updates arrive, with the session title as
        // subtitle; untimed sessions use the session title and get an arrow icon (progress 1) that
        // goes to the back dispatcher, so it runs the callback registered below.
        binding?.toolbar?.setTitle(
            if (viewModel.requireSession().isTimed) "00:00:00"
            else viewModel.requireSession().title
        )
        if (viewModel.requireSession().isTimed) {
            binding?.toolbar?.setSubtitle(viewModel.requireSession().title)
        }
        if (!viewModel.requireSession().isTimed) {
            binding?.toolbar?.navigationIcon = DrawerArrowDrawable(requireContext())
                .also {
                    it.progress = 1.0f
                    it.color = Color.WHITE
                }
            binding?.toolbar?.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        // Every menu item gives the same response: a short toast with the finished-viewing-result
        // string, and the click is reported as handled.
        binding?.toolbar?.setOnMenuItemClickListener {
            Toast.makeText(
                requireContext(),
                context?.getString(R.string.past_year_question_test_test_finished_viewing_result)
                    ?: "",
                Toast.LENGTH_SHORT
            ).show()
            return@setOnMenuItemClickListener true
        }
        // Back is handled in this order, bound to the view lifecycle: close an open drawer; ignore
        // back once time is up; for timed sessions ask through QuitTestDialog, whose quit action
        // removes the stored ls settings before navigating back; otherwise offer to save the
        // practice session.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val rootView = binding?.rootView
                    if (rootView is DrawerLayout && rootView.isDrawerOpen(8388613)) {
                        (binding?.rootView as? DrawerLayout)?.closeDrawer(8388613)
                        return
                    }
                    if (viewModel.timesUpLiveData.value == true) {
                        return
                    }
                    val session = viewModel.requireSession()
                    if (session.isTimed) {
                        hideKeyboard()
                        QuitTestDialog().apply {
                            onQuitCallback = {

                                val settingsPref = DeviceUtils.getPreferences("pq-mng-v1")
                                settingsPref.edit().putString("ls", null)
                                        .apply()
                                navigateBack()
                            }
                        }.also {
                            it.show(childFragmentManager, "quitDialog")
                        }
                        return
                    }
                    SavePracticeSessionDialog().show(childFragmentManager, "save_state_dialog")
                }
            })
        // Both buttons check the index against 0 and the last question, so taps at either end do
        // nothing; the session's index is moved first and showQuestion then reads it back.
        binding?.previousButton?.setOnClickListener {
            if (viewModel.requireSession().questionIndex > 0) {
                viewModel.requireSession().setCurrentPosition(viewModel.requireSession().questionIndex - 1)
                showQuestion(viewModel.requireSession().questionIndex)
            }
        }

        binding?.nextButton?.setOnClickListener {
            if (viewModel.requireSession().questionIndex < viewModel.questions.size - 1) {
                viewModel.requireSession().setCurrentPosition(viewModel.requireSession().questionIndex + 1)
                showQuestion(viewModel.requireSession().questionIndex)
            }
        }
        // Settings are read again here; when strict mode is on, a new StrictModeStateLiveData is
        // observed for the view's lifetime, with ShowStrictModeViolatedDialogAction acting on its
        // values through childFragmentManager.
        val currentSettings =
            DeviceUtils.getPreferences("pq-mng-v1").getString("ls", null)
                ?.let {
                    ApiClient.gson.fromJson<PersonalizeSettings>(
                        it,
                        object : TypeToken<PersonalizeSettings>() {}.type
                    )
                }

        if (currentSettings?.isStrict == true) {
            TestStrictModeViolatedDialog.StrictModeStateLiveData().observe(
                viewLifecycleOwner, Observer(
                    ShowStrictModeViolatedDialogAction(childFragmentManager)
                )
            )
        }
    }

    /**
     * Unregistering and dropping binding here stops events and callbacks from reaching views of a
     * destroyed hierarchy; timers are left to onPause.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault()
                .unregister(this)
        binding = null
    }

}
