package com.tellefen.android.tallator.models

import com.google.gson.annotations.SerializedName
import quiz.question.Question

/**
 * A titled group of past-year questions (a section of a test, or an analysis group such as
 * "Correct (3)"). Gson writes it into the question-group cache.
 */
data class QuestionGroup(
    @SerializedName("title") val title: String,
    @SerializedName("questions") var questions: List<Question>,
)
