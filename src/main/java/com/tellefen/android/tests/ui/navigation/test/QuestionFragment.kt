package com.tellefen.android.tests.ui.navigation.test

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.design.html.QuestionHTMLBuilder
import com.tellefen.android.design.html.QuestionJSInterface
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.android.tallator.ui.dialogs.ReportQuestionDialog
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.Test
import com.tellefen.android.tests.ui.viewmodels.TestViewModel
import databinding.QuestionBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * One page of the mock test: the question at pager position "position" of the activity's
 * [TestViewModel], drawn in a web view whose script answers through [QuestionJSInterface]. A
 * question past its section's attempt limit shows why and takes no answer.
 */
class QuestionFragment : Fragment() {

    var binding: QuestionBinding? = null

    val viewModel: TestViewModel by activityViewModels()

    /** Why this question can't be attempted now; null when it can. */
    val errorMessage = MutableStateFlow<String?>(null)

    var templateView: TemplateWebView? = null

    var questionView: QuestionJSInterface? = null

    /** Posted when a page's answers may have changed, so the palette counts them again. */
    class QuestionEvent

    /** Shows a page's message as a toast. */
    class MessageHandler(val fragment: QuestionFragment)

    /** What a page tells its host. */
    interface QuestionFragmentListener

    private val test get() = viewModel.testState.value.data as Test?

    private val question: Question?
        get() = test?.sections?.flatMap { it.questions }?.getOrNull(requireArguments().getInt("position"))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        QuestionBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val question = question ?: return
        // A resumed session's answer comes back on the question the page shows.
        viewModel.getSession().answers[question.id]?.takeIf { question.userState.state == QuestionState.NOT_SEEN }?.let {
            question.userState.selectedIndex = it.selectedIndex.toMutableList()
            question.userState.input = it.answer
            question.userState.state = it.state ?: QuestionState.SEEN
        }
        val webView = TemplateWebView.create(requireContext())
        webView.template.styleSheets += "file:///android_asset/css/question.css"
        webView.template.scripts += "file:///android_asset/js/question.js"
        webView.setBackgroundColor(Color.TRANSPARENT)
        val builder = QuestionHTMLBuilder(question, viewModel.language.value).apply {
            showAddIcon = false
            showSubmitButton = false
            showAnswer = false
        }
        questionView = QuestionJSInterface(this, webView, question, viewModel.language.value, null, builder,
            reportQuestion = { report((it as Question).id) })
        webView.addJavascriptInterface(questionView!!, "Android")
        templateView = webView
        binding!!.container.addView(webView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (question.userState.state == QuestionState.NOT_SEEN) question.userState.state = QuestionState.SEEN
        viewLifecycleOwner.lifecycleScope.launch { renderQuestion(this, question, binding!!, requireArguments().getInt("position")) }
    }

    /** Each time the page comes on screen, its section's limit is checked against the answers so far. */
    override fun onResume() {
        super.onResume()
        val question = question ?: return
        val test = test ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            prepareQuestion(binding ?: return@launch, test, question)
            questionView?.preview = errorMessage.value != null
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().post(QuestionEvent())
    }

    override fun onDestroyView() {
        templateView?.let {
            binding?.container?.removeView(it)
            it.removeJavascriptInterface("Android")
            it.destroy()
        }
        templateView = null
        questionView = null
        super.onDestroyView()
        binding = null
    }

    fun report(id: String) {
        ReportQuestionDialog().apply { arguments = bundleOf("id" to id) }.show(childFragmentManager, "rd")
    }
}
