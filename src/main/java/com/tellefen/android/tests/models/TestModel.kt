package com.tellefen.android.tests.models

import com.google.gson.annotations.SerializedName

/** One attempt of a test, as the user's analyses list it (also read as TestAnalysisMetadata). */
data class TestModel(
    @SerializedName("id") val id: String = "",
    @SerializedName("testId") val testId: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("score") val score: Double = 0.0,
    @SerializedName("timestamp") val timestamp: Long = 0,
)

typealias TestAnalysisMetadata = TestModel
typealias TestResult = TestModel
