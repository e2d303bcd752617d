/*
 * Builds a question's HTML, then sets up a web view from TemplateWebView with the question
 * stylesheet, script and theme colours, and puts the HTML into it. It registers a JavaScript
 * bridge whose two callbacks open the report and bookmark dialogs, and attaches the view to the
 * fragment's container. The fragment keeps both the bridge (questionRenderer) and the view
 * (questionWebView). No view work happens unless the coroutine is still active once the HTML is
 * built.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import com.tellefen.android.core.extensions.themeColor
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.design.html.QuestionHtmlBuilder
import analytics.AnalyticsProvider
import com.tellefen.android.design.html.QuestionJSInterface
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.android.tallator.models.ExPastQuestion
import com.tellefen.android.tallator.ui.dialogs.AddQuestionToBookmarkGroupDialog
import com.tellefen.android.tallator.ui.dialogs.ReportQuestionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import question.Question

/**
 * The fragment must be attached when this runs: requireActivity and requireParentFragment throw
 * otherwise.
 */
suspend fun CoroutineScope.loadQuestionHtml(
    builder: QuestionHtmlBuilder,
    fragment: QuestionFragment,
    isDarkTheme: Boolean,
    exPastQuestion: ExPastQuestion,
) {
    val html: String = builder.build()
    // Checked after build, so a load cancelled while the HTML was being built attaches nothing and
    // leaves the placeholder showing.
    if (isActive) {
        // The application context is used, so the view holds no reference to the activity.
        TemplateWebView.obtain(
            fragment.requireActivity().applicationContext
        ).apply {
            template.styleSheets +=
                "file:///android_asset/css/question.css"
            template.scripts +=
                "file:///android_asset/js/question.js"
            template.dark = isDarkTheme
            // Dark theme uses the theme's colorSurface, or #121212 when themeColor returns null;
            // light theme always uses #f1f1f1.
            template.backgroundColor = if (isDarkTheme) {
                fragment.requireActivity().themeColor(com.google.android.material.R.attr.colorSurface)
                    ?: "#121212".toColorInt()
            } else "#f1f1f1".toColorInt()
            // Colour 0 is fully transparent, so the page colour comes from
            // template.backgroundColor rather than from the view.
            setBackgroundColor(0)
            // Only dark theme overrides the text colour; light theme keeps the template's own.
            if (isDarkTheme) template.textColor = Color.WHITE
            // Registered under the name "Android", so page scripts reach the bridge as
            // window.Android.
            addJavascriptInterface(
                QuestionJSInterface(
                    fragment.requireParentFragment(),
                    this,
                    exPastQuestion,
                    fragment.quizViewModel.textState().value,
                    null,
                    builder,
                    { question: Question ->
                        val dialogFragment = ReportQuestionDialog()
                        // The dialog is given only the question id, under key "id", and is shown
                        // through the child fragment manager with tag "rd".
                        val bundle = bundleOf(
                            "id" to question.questionId
                        )
                        dialogFragment.arguments = bundle
                        dialogFragment.show(
                            fragment.childFragmentManager,
                            "rd"
                        )
                    },
                    { question: Question ->
                        AnalyticsProvider.get()
                            .logEvent(
                                "pq_question_add_bookmark_dialog",
                                bundleOf(
                                    "questionId" to question.questionId
                                )
                            )
                        // Logs the analytics event first, then shows the dialog with the question
                        // id under key "id" and tag "addDialog".
                        val dialogFragment = AddQuestionToBookmarkGroupDialog()
                        val bundle = bundleOf(
                            "id" to question.questionId
                        )
                        dialogFragment.arguments = bundle
                        dialogFragment.show(
                            fragment.childFragmentManager,
                            "addDialog"
                        )
                    },
                )
                    .apply {
                        // Stored on the fragment so it can reach the bridge after this function
                        // returns.
                        fragment.questionRenderer = this

                        // The first time a question is shown it is marked as seen
                        if (exPastQuestion.userState.state == QuestionState.NOT_SEEN) {
                            // The state is changed on the shared exPastQuestion itself, so a later
                            // load of the same question skips this block.
                            exPastQuestion.userState.state = QuestionState.SEEN
                            this.postUpdate(false)
                        }

                    }, "Android"
            )
            // Set inside apply, so the lines below reach the view through the fragment property
            // with safe calls.
            fragment.questionWebView = this
        }
        // The body must be set before loadTemplate, or the template loads without the question
        // HTML.
        fragment.questionWebView?.template?.setBody(html)
        fragment.questionWebView?.loadTemplate()
        // Index 0 places the web view beneath the container's other children, and -1 in both
        // dimensions means MATCH_PARENT. If binding is null, nothing is added.
        fragment.binding?.container?.addView(
            fragment.questionWebView,
            0,
            ViewGroup.LayoutParams(-1, -1)
        )
        // The placeholder is hidden only after the view is added. A null binding leaves both steps
        // undone.
        fragment.binding?.placeholder?.visibility = View.GONE
    }
}
