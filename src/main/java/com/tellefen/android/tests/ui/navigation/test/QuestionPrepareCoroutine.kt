/*
 * Decides on Dispatchers.Default whether a question may be attempted. It stores the resulting
 * message, or null, in errorMessage before updating the binding's error view from that same value.
 */
package com.tellefen.android.tests.ui.navigation.test

import android.view.View
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.Test
import databinding.QuestionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * Checks in the background whether the question may be attempted
 * and shows the reason in the error view when it may not.
 */
internal suspend fun QuestionFragment.prepareQuestion(
    binding: QuestionBinding,
    test: Test,
    question: Question
) {
    // withContext resumes on the caller's context, so the view update below runs after the check
    // finishes and not on Dispatchers.Default.
    errorMessage.value = withContext(Dispatchers.Default) {
        val allowQuestion = test.canAttempt(question, viewModel.attempts(question))
        if (!allowQuestion) {
            // Indices are shown 1-based and the end is capped at the section's size: endIndex 29
            // with 20 questions gives "to 20". If no section limit is found, the message stays
            // null even when attempting is not allowed.
            test.findSectionLimit(question)?.let { (section, limit) ->
                "You can't attempt this question! You can only attempt ${
                    limit.maxAttempts
                } question${
                    when {
                        limit.maxAttempts > 1 -> "s"
                        else -> ""
                    }
                } of ${section.name} section from ${
                    limit.startIndex + 1
                } to ${
                    min(
                        limit.endIndex + 1,
                        section.questions.lastIndex + 1
                    )
                }"
            }
        } else null
    }
    binding.errorTextView.apply {
        text = errorMessage.value
        visibility = when (errorMessage.value) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }
}
