package com.tellefen.android.tallator.models

import com.google.gson.annotations.SerializedName

/** One year of papers from POST `tests/personalize/subject/papers`. */
data class PersonalizedPaper(
    @SerializedName("year") val year: Int = 0,
    @SerializedName("papers") val papers: List<Paper> = emptyList()
) {
    /** A chosen paper; its fields go out as a `QuestionTypesRequest.Paper`. */
    /** The year's papers, as the papers screen lists them. */
    val chapters get() = papers

    data class Paper(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("country") val country: String,
        @SerializedName("examGroup") val examGroup: String,
        @SerializedName("exam") val exam: String
    )
}
