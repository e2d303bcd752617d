package com.tellefen.android.tests.models

import com.google.gson.annotations.SerializedName

/**
 * One attempt's analysis as the server returns it: the test taken, with its sections and questions,
 * the state of each answer (by question id) and the result.
 */
data class TestAnalysis(
	@SerializedName("test") val test: Test = Test(),
	@SerializedName("id") val id: String = "",
	@SerializedName("title") val title: String = "",
	@SerializedName("takenAt") val takenAt: Long = 0,
	@SerializedName("answers") val answers: Map<String, Question.AnswerState> = mapOf(),
	@SerializedName("result") val result: Result = Result()
) {
	val answerStates get() = answers
	val responses get() = answers
	val model get() = result
	val score get() = result
	val info get() = Info(test.languages)

	fun info() = info

	data class Info(val languages: List<String>) {
		fun languages() = languages
	}

	data class Result(
		@SerializedName("score") val score: Double = 0.0,
		@SerializedName("totalMarks") val totalMarks: Double = 0.0,
		@SerializedName("positiveMarks") val positiveMarks: Double = 0.0,
		@SerializedName("negativeMarks") val negativeMarks: Double = 0.0,
		@SerializedName("correct") val correct: Int = 0,
		@SerializedName("wrong") val wrong: Int = 0,
		@SerializedName("notAttempted") val notAttempted: Int = 0,
		@SerializedName("attempted") val attempted: Int = 0,
		@SerializedName("total") val total: Int = 0,
		@SerializedName("timeTaken") val timeTaken: Long = 0,
		@SerializedName("accuracy") val accuracy: Double = 0.0,
		@SerializedName("percentage") val percentage: Double = 0.0
	) {
		val obtainedMarks get() = score
	}
}
