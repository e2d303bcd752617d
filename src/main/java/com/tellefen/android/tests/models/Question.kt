package com.tellefen.android.tests.models

import com.google.gson.annotations.SerializedName

/**
 * A question of a test section.
 */
data class Question(
	@SerializedName("id") val id: String = ""
) {

	// The question's index within its section; the analysis loader sets it after loading.
	var position: Int = 0

	// The question's index across all sections of the test, as the pager shows it.
	var pagerPosition: Int = 0

	/** Where the user stands on a question. */
	data class AnswerState(
		@SerializedName("isAnswered") val isAnswered: Boolean = false,
		@SerializedName("isAttempted") val isAttempted: Boolean = false,
		@SerializedName("isCorrect") val isCorrect: Boolean = false,
		@SerializedName("isMarked") val isMarked: Boolean = false
	) {
		constructor(@Suppress("UNUSED_PARAMETER") none: Nothing?) : this()
		@SerializedName("timeSpent") val timeSpent: Long = 0
	}

	@SerializedName("type") val type: String = ""
	@SerializedName("marks") val marks: Double = 0.0
	@SerializedName("negativeMarks") val negativeMarks: Double = 0.0
	@SerializedName("chapter") val chapter: String = ""
}
