package com.tellefen.android.tallator.ui.navigation.test

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.core.ui.TestTimeUpdateEvent
import com.tellefen.android.design.html.QuestionHTMLBuilder
import com.tellefen.android.design.html.QuestionJSInterface
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.jeemainpreparation.app.R
import databinding.PastYearQuestionFragmentQuestionBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One page of the test pager: the question at "position" in the group "group_id" of the test
 * screen's questions, drawn in a web view by PrepareQuestionCoroutine, in the test's language.
 * While it is resumed, each time tick adds a second to the question's time until it is answered.
 */
class QuestionFragment : Fragment(R.layout.past_year_question_fragment_question) {

    var binding: PastYearQuestionFragmentQuestionBinding? = null

    var webView: TemplateWebView? = null

    var questionView: QuestionJSInterface? = null

    /** The test screen's view model: every page shares its questions and language. */
    val viewModel: TestFragment.TestViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val question
        get() = viewModel.questionsResult.value?.data
            ?.getOrNull(requireArguments().getInt("group_id"))?.questions
            ?.getOrNull(requireArguments().getInt("position"))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PastYearQuestionFragmentQuestionBinding.bind(view)
        // A change of language draws the page again.
        viewModel.languageLiveData.observe(viewLifecycleOwner) { showQuestion() }
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        webView?.let {
            binding?.container?.removeView(it)
            it.removeJavascriptInterface("Android")
            it.destroy()
        }
        webView = null
        questionView = null
        super.onDestroyView()
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTimeUpdateEvent(event: TestTimeUpdateEvent) {
        val question = question ?: return
        if (questionView != null && question.userState.state != QuestionState.ANSWERED) {
            question.userState.timeSpent += 1000
        }
    }

    private fun showQuestion() {
        val question = question ?: return
        webView?.let {
            binding?.container?.removeView(it)
            it.removeJavascriptInterface("Android")
            it.destroy()
        }
        val builder = QuestionHTMLBuilder(question, viewModel.languageLiveData.value ?: "en").apply {
            showMarks = true
            showAddIcon = true
            showMarkIcon = true
            showSubmitButton = false
        }
        val isDarkTheme = resources.getBoolean(R.bool.isDarkTheme)
        viewLifecycleOwner.lifecycleScope.launch {
            with(PrepareQuestionCoroutine(builder, this@QuestionFragment, isDarkTheme, question)) { invoke() }
        }
    }
}
