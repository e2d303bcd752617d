/*
 * Builds the coroutine that fills a question's web view: it copies the attempt onto
 * question.userState, sets the HTML body for the current language, then loads the template.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import android.view.View
import com.tellefen.android.design.html.HtmlBuilder
import com.tellefen.android.tests.models.Question
import databinding.QuestionBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

fun prepareQuestion(
    fragment: TestAnalysisPreviewFragment.QuestionFragment,
    question: Question,
    binding: QuestionBinding,
    state: Question.Attempt
): suspend CoroutineScope.() -> Unit = {
    fragment.webView?.template?.let {
        question.userState = question.userState.copy(
            question.id,
            state.isAnswered,
            state.timeTaken,
            state.questionState,
            state.answer,
            state.selectedIndex,
            state.marks,
            state.negativeMarks
        )
        // When no language is set, the body is built for "en".
        val lang = fragment.viewModel.language.d() ?: "en"
        val body = HtmlBuilder(question, lang)
        body.enhance = false
        body.showVideo = question.type == "pq"
        body.showImage = false
        it.setBody(body.build())
    }
    if (isActive) {
        fragment.webView?.loadTemplate()
        binding.progress.visibility = View.GONE
    }
}
