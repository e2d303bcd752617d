/*
 * Builds and shows the web page for one practice question inside the fragment's root view. It
 * stamps the question's user state with the "pos" argument, then renders HTML on the default
 * dispatcher through TemplateLoadCoroutine. If the calling scope is still active, it replaces the
 * frame's children with a new TemplateWebView themed from the current resources. That web view
 * gets the question stylesheet and script, the HTML body and a JavaScript bridge named "Android"
 * before loadTemplate runs.
 */
package com.tellefen.android.practice.ui.navigation

import android.graphics.Color
import android.widget.FrameLayout
import com.google.android.material.R as CashfreeR
import com.tellefen.android.core.extensions.resolveColorAttr
import com.tellefen.android.design.html.QuestionJSInterface
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import quiz.question.UserState

internal class QuestionPageLoadCoroutine(
    private val fragment: PracticeFragment.QuestionFragment,
    private val id: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The question state must already hold a value, or the non-null assertion throws.
        val question = fragment.question.value!!
        question.userState = UserState.copyWithPosition(
            question.userState,
            fragment.requireArguments().getInt("pos")
        )
        // TemplateLoadCoroutine stores its builder in data.template, which the bridge below reads,
        // so loading must finish before the bridge is created.
        val data = PracticeFragment.PracticeTemplate(question, id)

        val html = withContext(Dispatchers.Default) {
            TemplateLoadCoroutine(data).invoke(this)
        }

        // The page is only built if the scope survived the template loading.
        if (!scope.isActive) return
        // The fragment's root view must be a FrameLayout, or this cast throws.
        val frameLayout = fragment.requireView() as FrameLayout
        frameLayout.removeAllViews()
        val webView = TemplateWebView.TemplateWebViewFactory.create(fragment.requireContext()).apply {
            val context = fragment.requireContext()
            template.dark = context.resources.getBoolean(
                R.bool.isDarkTheme
            )
            // colorOnSurface must resolve, or the assertion throws.
            template.textColor = context.resolveColorAttr(
                CashfreeR.attr.colorOnSurface
            )!!
            // In the light theme the background is a fixed color. In the dark theme it is the
            // activity's colorSurface, with a fixed fallback when that attribute does not resolve.
            template.backgroundColor = when {
                !context.resources.getBoolean(R.bool.isDarkTheme) -> {
                    Color.parseColor("#f1f1f1")
                }
                else -> fragment.requireActivity().resolveColorAttr(
                    CashfreeR.attr.colorSurface
                ) ?: Color.parseColor("#121212")
            }
            template.styleSheets += "file:///android_asset/css/question.css"
            template.scripts += "file:///android_asset/js/question.js"
            template.setBody(html)
            addJavascriptInterface(QuestionJSInterface(
                fragment,
                webView = this,
                question = fragment.question.value!!,
                questionId = this@QuestionPageLoadCoroutine.id,
                questionData = data.template
            ), "Android")
            loadTemplate()
        }

        webView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        frameLayout.addView(webView)
    }
}
