/*
 * Shows the question at one position in a web view, using a view model it shares with its parent
 * fragment. Two of that view model's flows trigger redraws. A subtitle change redraws the question
 * if the fragment is resumed, and otherwise sets a pending flag that onResume replays. A state
 * change redraws once the state is ready and the fragment is resumed, and otherwise shows the
 * loading view. While resumed, the fragment is registered on EventBus, so timer events add to the
 * question's time spent and push it to the page. showQuestion builds the HTML and passes it to
 * QuestionHtmlLoader in the view lifecycle scope.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tellefen.android.core.extensions.launchInLifecycle
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.core.ui.TestTimeUpdateEvent
import com.tellefen.android.design.html.QuestionHtmlBuilder
import com.tellefen.android.design.html.QuestionJSInterface
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.jeemainpreparation.app.R
import databinding.QuestionContainerBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.fragment.app.Fragment
import state.isReady
import status.isLoaded

class QuestionFragment : Fragment(R.layout.past_year_question_fragment_question) {

    var binding: QuestionContainerBinding? = null

    var questionWebView: TemplateWebView? = null

    private var position: Int = 0

    var questionRenderer: QuestionJSInterface? = null

    /**
     * The owner is the parent fragment, so every question page reads the same question list and
     * state.
     */
    private val viewModel: QuizFragment.QuizViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    /** The quiz screen's view model, as the page loader reads it. */
    internal val quizViewModel get() = viewModel

    /**
     * This is set when a subtitle change arrives while the fragment is not resumed. onResume
     * passes it to showQuestion, and showQuestion clears it once it redraws.
     */
    private var pendingRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or no position key, the fragment shows the first question, at
        // index 0.
        position = if (arguments != null) requireArguments().getInt(ARG_POSITION, DEFAULT_INDEX) else DEFAULT_INDEX
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = QuestionContainerBinding.bind(view)

        launchInLifecycle(viewLifecycleOwner) {
            viewModel.subtitleFlow.collectLatest {
                if (isResumed) {
                    showQuestion(true)
                } else {
                    pendingRefresh = true
                }
            }
        }
        launchInLifecycle(viewLifecycleOwner) {
            viewModel.stateFlowReadOnly.collectLatest {
                // A ready state that arrives while the fragment is not resumed only shows the
                // loading view. The redraw is then left to onResume.
                if (it.isReady() && isResumed) {
                    showQuestion(true)
                } else {
                    binding?.loadingView?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        // Web views are found through the binding, so they are torn down before the binding is set
        // to null at the end.
        clearWebViews()
        questionWebView = null
        questionRenderer = null
        super.onDestroyView()
        binding = null
    }

    private fun clearWebViews() {
        val container = binding?.webViewContainer ?: return
        val totalChild = container.childCount
        // Children are visited from last to first, so each removal leaves the earlier indices
        // unchanged. With three children, the visited indices are 2, 1 and 0.
        repeat(totalChild) { index ->
            val child = container.getChildAt(totalChild - 1 - index)
            if (child is TemplateWebView) {
                container.removeView(child)
                child.removeJavascriptInterface("Android")
                child.destroy()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The fragment is registered only between onResume and onPause, so only the visible page
        // counts time.
        EventBus.getDefault().register(this)
        showQuestion(pendingRefresh)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTimeUpdateEvent(testTimeUpdateEvent: TestTimeUpdateEvent) {
        // If the fragment is detached, paused, finishing or not yet loaded, or the page is still
        // loading or checking an answer, the event is ignored.
        if (isAdded && isResumed && !requireActivity().isFinishing && viewModel.stateFlowReadOnly.value.state.isLoaded()) {
            val questionRenderer = questionRenderer
            if (questionRenderer != null && questionRenderer.isLoaded && !questionRenderer.isCheckingAnswer) {
                viewModel.questions.getOrNull(position)?.let { question ->
                    if (question.userState.state != QuestionState.ANSWERED){
                        // Each event adds 1000, except to an answered question. The page is still
                        // sent the current value either way.
                        question.userState.timeSpent += 1000
                    }
                    // The posted block reads questionWebView again when it runs, in case the view
                    // was torn down in between.
                    questionWebView?.post { questionWebView?.updateTimeSpent(question) }
                }
            }
        }
    }

    private fun showQuestion(isReimplement: Boolean) {
        if (binding == null) return
        if (activity?.isFinishing == true) return
        if (!viewModel.stateFlowReadOnly.value.state.isLoaded()) return
        // Without the reimplement flag, a content layout that already has children is left as it
        // is. A missing layout, or one that is not a ConstraintLayout, counts as having 0
        // children.
        if ((binding?.contentLayout as? ConstraintLayout)?.childCount ?: 0 > 0 && !isReimplement) {
            return
        }
        pendingRefresh = false
        binding?.loadingView?.visibility = View.VISIBLE

        // If the position is out of range, the method returns here and the loading view stays
        // shown.
        val question = viewModel.questions.getOrNull(position) ?: return
        QuestionHtmlBuilder(question, viewModel.subtitleFlow.value).apply {
            this.showMarks = true
            this.showAddIcon = true
            this.showMarkIcon = true
            this.showSubmitButton = false
        }.also { html ->
            clearWebViews()

            val activity = requireActivity()
            val isDarkTheme = activity.resources.getBoolean(R.bool.isDarkTheme)
            viewLifecycleOwner.lifecycleScope.launch {
                // The loader receives this fragment itself. Through the fragment it can reach the
                // quizViewModel accessor and the binding.
                QuestionHtmlLoader(
                    builder = html,
                    fragment = this@QuestionFragment,
                    isDarkTheme = isDarkTheme,
                    question = question
                )
            }
        }
    }

    companion object {

        private const val DEFAULT_INDEX = 0

        private const val ARG_POSITION = "position"
    }
}
