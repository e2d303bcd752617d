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
) {
    /** How a session of this test is taken. */
    data class Options(@SerializedName("isStrict") val isStrict: Boolean = false)
}
