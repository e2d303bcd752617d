package com.tellefen.android.tests.models

import com.google.gson.annotations.SerializedName

/**
 * A mock test as a series lists it: what its card shows, and the series it belongs to.
 */
data class TestInfo(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("summary") val summary: String = "",
    @SerializedName("tags") val tags: List<String> = listOf(),
    @SerializedName("seriesUid") val seriesUid: String = "",
    @SerializedName("isPremium") val isPremium: Boolean = false,
    @SerializedName("isAvailable") val isAvailable: Boolean = true,
    @SerializedName("questionCount") val questionCount: Int = 0,
    @SerializedName("totalMarks") val totalMarks: Double = 0.0,
    @SerializedName("duration") val duration: Long = 0,
    @SerializedName("maxAttempts") val maxAttempts: Int = 1,
    @SerializedName("isRetakeAllowed") val isRetakeAllowed: Boolean = false,
    @SerializedName("groupingKey") val groupingKey: String = "",
) {
    val name get() = title
    val marks get() = totalMarks

    /** How a session of this test is taken. */
    data class Options(@SerializedName("isStrict") val isStrict: Boolean = false)
}
