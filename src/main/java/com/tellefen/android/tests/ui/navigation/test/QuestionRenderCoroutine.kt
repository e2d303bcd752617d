package com.tellefen.android.tests.ui.navigation.test

import android.view.View
import com.tellefen.android.design.html.QuestionHtmlBuilder
import com.tellefen.android.tests.models.Question
import databinding.QuestionBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Renders the question into the template view and hides the progress indicator.
 */
internal suspend fun QuestionFragment.renderQuestion(
    scope: CoroutineScope,
    quiz: Question,
    binding: QuestionBinding,
    position: Int
) {
    quiz.apply {
        userState = userState.copy(position = position)
        val languageCode = viewModel.language.value
        val htmlBuilder = QuestionHtmlBuilder(this, languageCode).apply {
            // The add icon appears only for questions of type "pq". The submit button and the
            // answer are always hidden here.
            showAddIcon = quiz.type.value == "pq"
            showSubmitButton = false
            showAnswer = false
        }
        // The HTML is only built when a template is available
        templateView?.template?.setBody(htmlBuilder.build())
    }
    // If the scope was cancelled before this point, the template is not loaded and the progress
    // indicator stays visible, though the body may already have been set.
    if (scope.isActive) {
        templateView?.loadTemplate()
        binding.progress.visibility = View.GONE
    }
}
