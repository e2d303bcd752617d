package com.tellefen.android.tests.models

import com.google.gson.annotations.SerializedName

/**
 * A mock test: its sections in order, each holding its questions in order.
 */
data class Test(
	@SerializedName("sections") val sections: List<TestSection> = listOf(),
	// The time allowed, in the same unit as a session's timeSpent.
	@SerializedName("duration") val duration: Long = 0,
	@SerializedName("id") val id: String = "",
	@SerializedName("title") val title: String = "",
	@SerializedName("questionCount") val questionCount: Int = 0,
	@SerializedName("totalMarks") val totalMarks: Double = 0.0,
	@SerializedName("analysisId") val analysisId: String? = null,
	@SerializedName("syllabus") val syllabus: String? = null,
	@SerializedName("instructions") val instructions: String? = null,
	@SerializedName("languages") val languages: List<String> = listOf("en"),
	@SerializedName("attempt") val attempt: Attempt? = null
) {

	data class TestSection(
		@SerializedName("questions") val questions: List<Question> = listOf(),
		@SerializedName("name") val name: String = "",
		@SerializedName("number") val number: Int = 0,
		// At most maxAttempts of the questions startIndex..endIndex may be attempted.
		@SerializedName("limit") val limit: Limit? = null
	) {
		val title get() = name
		fun key() = number
	}

	data class Limit(
		@SerializedName("maxAttempts") val maxAttempts: Int = 0,
		@SerializedName("startIndex") val startIndex: Int = 0,
		@SerializedName("endIndex") val endIndex: Int = 0
	)

	/** The user's attempt of the test, when one was started. */
	data class Attempt(
		@SerializedName("number") val number: Int = 0,
		@SerializedName("isCompleted") val isCompleted: Boolean = false
	)

	/** The section of [question] with its attempt limit, when the question falls under one. */
	fun findSectionLimit(question: Question): Pair<TestSection, Limit>? = sections
		.firstOrNull { s -> s.questions.any { it.id == question.id } }
		?.let { s -> s.limit?.takeIf { s.questions.indexOfFirst { it.id == question.id } in it.startIndex..it.endIndex }?.let { s to it } }

	/** Whether [question] may be attempted, given the attempted count per section number. */
	fun canAttempt(question: Question, attempts: Map<Int, Int>): Boolean =
		findSectionLimit(question)?.let { (s, limit) -> (attempts[s.number] ?: 0) < limit.maxAttempts } ?: true

}
