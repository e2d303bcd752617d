/*
 * Builds a question's HTML and, if the calling scope is still active, renders it in a new
 * templated WebView styled for the current theme. A QuestionJSInterface is wired to the page,
 * carrying callbacks that open the report and bookmark dialogs. The fragment is given both the
 * interface and the WebView, and the view replaces the placeholder in its container.
 */
package com.tellefen.android.tallator.ui.navigation.test

import analytics.AnalyticsProvider
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.R
import com.tellefen.android.core.extensions.resolveColorAttr
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.design.html.QuestionHTMLBuilder as QuestionHtmlBuilder
import com.tellefen.android.design.html.QuestionJSInterface
import com.tellefen.android.design.views.TemplateWebView
import quiz.question.Question
import com.tellefen.android.tallator.ui.dialogs.AddQuestionToBookmarkGroupDialog
import com.tellefen.android.tallator.ui.dialogs.ReportQuestionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class PrepareQuestionCoroutine(
    private val builder: QuestionHtmlBuilder,
    private val fragment: QuestionFragment,
    private val isDarkTheme: Boolean,
    private val exPastQuestion: Question
) {
    suspend operator fun CoroutineScope.invoke(
    ) {
        val html = builder.build()
        // If the scope was cancelled while the HTML was being built, no view is created and the
        // placeholder stays visible.
        if (isActive) {
            val webView = TemplateWebView.TemplateWebViewFactory.create(
                fragment.requireActivity().applicationContext
            )
            webView.template.styleSheets += "file:///android_asset/css/question.css"
            webView.template.scripts += "file:///android_asset/js/question.js"
            webView.template.dark = isDarkTheme
            // The dark theme uses the resolved colorSurface attribute, falling back to a fixed
            // dark colour. The light theme always uses a fixed light colour.
            webView.template.backgroundColor = if (isDarkTheme) {
                fragment.requireActivity().resolveColorAttr(R.attr.colorSurface)
                    ?: Color.parseColor("#121212")
            } else {
                Color.parseColor("#f1f1f1")
            }
            // The view itself is transparent, so the page background comes from the template
            // colour.
            webView.setBackgroundColor(Color.TRANSPARENT)
            if (isDarkTheme) webView.template.textColor = Color.WHITE
            // The language falls back to "en" when the view model has none.
            val language = fragment.viewModel.languageLiveData.value ?: "en"
            val userStates: Map<String, Question.UserPracticeState>? = null
            // The interface receives the parent fragment, while the dialogs below are shown on
            // this fragment's child manager.
            val jsInterface = QuestionJSInterface(
                fragment.requireParentFragment(), webView,
                exPastQuestion, language, userStates, builder,
                reportQuestion = { question ->
                    ReportQuestionDialog()
                        .apply {
                            arguments = bundleOf("id" to question.questionId)
                        }
                        .show(fragment.childFragmentManager, "rd")
                },
                addQuestion = { question ->
                    AnalyticsProvider.get().logEvent(
                        "pq_question_add_bookmark_dialog",
                        bundleOf(
                            "questionId" to question.questionId
                        )
                    )
                    AddQuestionToBookmarkGroupDialog()
                        .apply {
                            arguments = bundleOf("id" to question.questionId)
                        }
                        .show(fragment.childFragmentManager, "addDialog")
                }
            )
            fragment.questionView = jsInterface
            // The first time a question is opened, it is marked seen and an update is posted.
            if (exPastQuestion.userState.state == QuestionState.NOT_SEEN) {
                exPastQuestion.userState.state = QuestionState.SEEN
                jsInterface.postUpdate(false)
            }
            // Registered under the name Android before the template loads, so the page's scripts
            // can call it from their first load.
            webView.addJavascriptInterface(jsInterface, "Android")
            fragment.webView = webView
            webView.template.setBody(html)
            webView.loadTemplate()
            // Inserted at index 0 so that any other children of the container are drawn above it,
            // and it fills the container.
            fragment.binding?.container?.addView(
                webView, 0,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            fragment.binding?.placeholder?.visibility = View.GONE
        }
    }
}
