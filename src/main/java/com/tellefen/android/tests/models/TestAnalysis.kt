package com.tellefen.android.tests.models

import com.google.gson.annotations.SerializedName

/**
 * One attempt's analysis as the server returns it: the test taken, with its sections and questions.
 */
data class TestAnalysis(
	@SerializedName("test") val test: Test = Test()
)
