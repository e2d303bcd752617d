package com.tellefen.android.tallator.models

import com.google.gson.annotations.SerializedName

/** A question type from POST `tests/personalize/subject/questionTypes`; only its id is sent back. */
data class PersonalizedQuestionType(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String = "",
    @SerializedName("questionCount") val questionCount: Int = 0
) {
    /** The type's question count, as the prepare screen sums it. */
    val count get() = questionCount.toLong()
}
