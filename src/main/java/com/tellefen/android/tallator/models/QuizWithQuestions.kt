package com.tellefen.android.tallator.models

import com.google.gson.annotations.SerializedName
import quiz.question.Question

/** A quiz to take (GET `quiz/{id}`): its title, time allotted in milliseconds and questions. */
data class QuizWithQuestions(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("timeAllotted") val timeAllotted: Long,
    @SerializedName("questions") val questions: List<Question>
)
