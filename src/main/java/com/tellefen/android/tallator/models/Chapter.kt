package com.tellefen.android.tallator.models

import com.google.gson.annotations.SerializedName

/**
 * One subject's card in the personalised-test chapter list (POST `tests/personalize/subject/chapters`):
 * its chapters, each of which can be chosen for the test.
 */
data class Chapter(
    @SerializedName("subjectInfo") val subjectInfo: SubjectInfo? = null,
    @SerializedName("chapters") val chapters: List<com.tellefen.android.tallator.models.Chapter.Chapter> = emptyList()
) {
    /** The card's chapters, as its "SELECT ALL" adds them. */
    val items get() = chapters

    /** The subject the card is for. */
    data class SubjectInfo(
        @SerializedName("id") val id: String = "",
        @SerializedName("title") val title: String = ""
    )

    /** A chosen chapter; its fields go out as a `PapersRequest.Item`. */
    data class Chapter(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("subjectId") val subjectId: String,
        @SerializedName("exam") val exam: String,
        @SerializedName("country") val country: String = "",
        @SerializedName("examGroup") val examGroup: String = "",
        @SerializedName("subject") val subject: String
    )
}
