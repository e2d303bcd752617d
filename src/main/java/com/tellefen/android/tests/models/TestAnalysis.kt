package com.tellefen.android.tests.models

import com.google.gson.annotations.SerializedName

/**
 * One attempt's analysis as the server returns it: the test taken, with its sections and questions.
 */
data class TestAnalysis(
	@SerializedName("test") val test: Test = Test(),
	@SerializedName("answers") val answers: Map<String, Question.AnswerState> = mapOf(),
	@SerializedName("result") val result: Result = Result(),
) {
	data class Result(val score: Double = 0.0, val correct: Int = 0, val wrong: Int = 0, val notAttempted: Int = 0, val timeTaken: Long = 0, val accuracy: Double = 0.0, val attempted: Int = 0, val negativeMarks: Double = 0.0)
}
