/*
 * Holds saved progress for one test attempt, read and written by Gson, which also accepts
 * alternate JSON keys for time spent and language. Answers live in one mutable map. Expiry
 * compares time spent with the test's duration, so a session whose time spent equals the duration
 * already counts as expired.
 */
package com.tellefen.android.tests.models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class TestSession(
	@SerializedName("testId") val testId: String = "",
	@SerializedName(value = "timeSpent", alternate = ["time_spent"]) var timeSpent: Long = 0,
	@SerializedName(value = "language", alternate = ["last_lang"]) var languagePreference: String = "en",
	@SerializedName("lastQuestionId") var lastQuestionId: String? = null,
	@SerializedName("state") val state: MutableMap<String, Question.AnswerState> = mutableMapOf(),
	@SerializedName("layout") val layout: Int = 0,
	@SerializedName("lastAttempted") val lastAttempted: Date = Date(),
	@SerializedName("metadata") val metadata: Metadata = Metadata(),
	@SerializedName("updatedAt") val updatedAt: Date? = null
) {
	
	// True once the time spent has used up the test's duration.
	fun isExpired(test: Test): Boolean = test.duration - timeSpent <= 0

	/**
	 * Both getters return the same state map instance, so an edit made through either one shows in
	 * the other.
	 */
	val answers get() = state
	val answerStates get() = state
	
	data class Metadata(
		@SerializedName("isStrict") val isStrict: Boolean = false,
		@SerializedName("attempt") val attempt: Test.Attempt? = null,
		@SerializedName("options") val options: TestInfo.Options? = null
	)
	
}
