package com.tellefen.android.tests.ui.navigation

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.core.extensions.applyWindowFlags
import com.tellefen.android.core.extensions.hideKeyboard
import com.tellefen.android.core.ui.QuestionViewPagerEvent
import com.tellefen.android.core.ui.isLoaded
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.Test
import com.tellefen.android.tests.ui.dialogs.ChangeLanguageDialog
import com.tellefen.android.tests.ui.dialogs.QuitTestDialog
import com.tellefen.android.tests.ui.dialogs.NavOptionsBlock
import com.tellefen.android.tests.ui.navigation.test.QuestionFragment
import com.tellefen.android.tests.ui.viewmodels.TestViewModel
import com.tellefen.android.tests.ui.viewmodels.submitTestJob
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A mock test being taken (route test-layout): one tab per section over a pager of its questions,
 * the time left in the toolbar, language, report, submit, and quit on back. The test and its
 * session are the activity's [TestViewModel]'s, set by the prepare screen or read back from storage.
 */
class TestFragment : Fragment(R.layout.test_layout) {

    val viewModel: TestViewModel by activityViewModels()

    var viewPager: ViewPager2? = null

    private var tabs: TabLayout? = null

    /** Each page is the question at its pager position, counted across the sections. */
    class QuestionPagerAdapter(fragment: Fragment, private val count: Int) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = count

        override fun createFragment(position: Int): Fragment =
            QuestionFragment().apply { arguments = Bundle().apply { putInt("position", position) } }
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val test = viewModel.testState.value.data ?: return
            viewPager?.currentItem = test.sections.take(tab.position).sumOf { it.questions.size }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val test = viewModel.testState.value.data ?: return
            val question = test.sections.flatMap { it.questions }.getOrNull(position) ?: return
            viewModel.getSession().lastQuestionId = question.id
            val section = test.sections.indexOfFirst { question in it.questions }
            if (tabs?.selectedTabPosition != section) {
                // Selected from here, the tab must not move the pager to its section's first question.
                tabs?.removeOnTabSelectedListener(tabListener)
                tabs?.getTabAt(section)?.select()
                tabs?.addOnTabSelectedListener(tabListener)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowFlags()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.viewPager)
        tabs = view.findViewById(R.id.tabLayout)
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        EventBus.getDefault().register(this)
        // Opened again after the app was closed: the test and session come back from storage.
        if (!isLoaded(viewModel.testState.value.status)) viewModel.loadTest()

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.testState.collect { state ->
                val test = state.data as Test? ?: return@collect
                if (viewPager?.adapter == null) show(test, toolbar)
            }
        }
        // Another language draws the pages again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.language.drop(1).collect {
                val test = viewModel.testState.value.data ?: return@collect
                val item = viewPager?.currentItem ?: 0
                viewPager?.adapter = QuestionPagerAdapter(this@TestFragment, test.sections.sumOf { it.questions.size })
                viewPager?.setCurrentItem(item, false)
            }
        }
        // The clock: a second of the test's time each second, until its time is up.
        viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                delay(1000)
                val test = viewModel.testState.value.data ?: continue
                if (viewModel.isSaved.value) continue
                val session = viewModel.getSession()
                session.timeSpent += 1000
                viewModel.lastSavedTime.value = session.timeSpent
                toolbar.subtitle = NumberFormatter.formatTime(maxOf(0, test.duration - session.timeSpent))
                if (session.isExpired(test)) {
                    viewModel.isSaved.value = true
                    showSubmit()
                }
            }
        }

        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_language -> ChangeLanguageDialog().show(childFragmentManager, "language")
                R.id.action_report -> (childFragmentManager.findFragmentByTag("f${viewPager?.currentItem}") as? QuestionFragment)
                    ?.let { page -> (page.questionView?.question as? Question)?.let { q -> page.report(q.id) } }
                R.id.action_submit -> showSubmit()
            }
            true
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                hideKeyboard()
                // Once time is up, only submitting leaves the test.
                if (viewModel.isSaved.value) return
                val dialog = QuitTestDialog()
                // Quitting keeps the session: it is saved, synced once online, and resumed later.
                dialog.onDismiss = {
                    viewModel.save()
                    dialog.dismissAllowingStateLoss()
                    findNavController().popBackStack()
                }
                dialog.show(childFragmentManager, "quitDialog")
            }
        })
    }

    private fun show(test: Test, toolbar: MaterialToolbar) {
        toolbar.title = test.title
        toolbar.subtitle = NumberFormatter.formatTime(maxOf(0, test.duration - viewModel.getSession().timeSpent))
        tabs?.removeOnTabSelectedListener(tabListener)
        tabs?.removeAllTabs()
        test.sections.forEach { tabs?.addTab(tabs!!.newTab().setText(it.name), false) }
        tabs?.addOnTabSelectedListener(tabListener)
        viewPager?.unregisterOnPageChangeCallback(pageListener)
        viewPager?.adapter = QuestionPagerAdapter(this, test.sections.sumOf { it.questions.size })
        viewPager?.registerOnPageChangeCallback(pageListener)
        // A resumed test opens at the question left last.
        val last = test.sections.flatMap { it.questions }.indexOfFirst { it.id == viewModel.getSession().lastQuestionId }
        viewPager?.setCurrentItem(maxOf(0, last), false)
        pageListener.onPageSelected(viewPager?.currentItem ?: 0)
    }

    /**
     * Submits the test: the session with the pages' answers is saved, then submitted, and the
     * analysis of the result opens in place of the test.
     */
    private fun showSubmit() {
        if (viewModel.isSubmitting) return
        hideKeyboard()
        viewModel.answers()
        viewModel.isSubmitting = true
        TestViewModel.log("submitTest")
        viewModel.viewModelScope.launch {
            submitTestJob(viewModel, { resultId ->
                viewModel.isSubmitting = false
                if (isAdded) findNavController().navigate("test-analysis/$resultId", navOptions(NavOptionsBlock))
            }, { message ->
                viewModel.isSubmitting = false
                if (isAdded) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            })
        }
    }

    /** The palette's jump to a question. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewPagerMessage(event: QuestionViewPagerEvent) {
        if ((viewPager?.adapter?.itemCount ?: 0) > event.position) viewPager?.currentItem = event.position
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        viewPager = null
        tabs = null
        super.onDestroyView()
    }
}
