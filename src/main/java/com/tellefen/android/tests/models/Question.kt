package com.tellefen.android.tests.models

import com.tellefen.android.core.models.QuestionState
import com.google.gson.annotations.SerializedName

/**
 * A question of a test section: the app's question (its languages, options, marks and user state)
 * with its place in the test.
 */
data class Question(
	@SerializedName("id") val id: String = ""
) : quiz.question.Question() {

	// The question's index within its section; the analysis loader sets it after loading.
	var position: Int = 0

	// The question's index across all sections of the test, as the pager shows it.
	var pagerPosition: Int = 0

	// The question's absolute index, set when the test is prepared.
	var tag: Int = 0

	// The section holding the question, set when the test loads (not stored).
	@Transient var section: Test.TestSection = Test.TestSection()

	val negativeMarks: Double get() = negMarks

	/** The question's text in [lang] (or the language it falls back to). */
	fun localized(lang: String) = Localized(getQuestionFor(lang).content ?: "")

	data class Localized(val text: String)

	/** Where the user stands on a question; an analysis fills isCorrect and the marks. */
	data class AnswerState(
		@SerializedName("state") val state: QuestionState? = null,
		@SerializedName("isAnswered") val isAnswered: Boolean = false,
		@SerializedName("isAttempted") val isAttempted: Boolean = false,
		@SerializedName("isCorrect") val isCorrect: Boolean = false,
		@SerializedName("isMarked") val isMarked: Boolean = false,
		@SerializedName("selectedIndex") val selectedIndex: List<Int> = listOf(),
		@SerializedName("input") val answer: String? = null,
		@SerializedName("timeTaken") val timeTaken: Long = 0,
		@SerializedName("marks") val marks: Double = 0.0,
		@SerializedName("negativeMarks") val negativeMarks: Double = 0.0
	) {
		val questionState get() = state
	}

	companion object {
		fun isMarked(answer: AnswerState?) = answer?.isMarked == true
		fun isUnattempted(answer: AnswerState) = !answer.isAttempted
	}

}
