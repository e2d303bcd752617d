package com.tellefen.android.tests.models

import com.google.gson.annotations.SerializedName

/**
 * A mock test: its sections in order, each holding its questions in order.
 */
data class Test(
	@SerializedName("sections") val sections: List<TestSection> = listOf(),
	// The time allowed, in the same unit as a session's timeSpent.
	@SerializedName("duration") val duration: Long = 0
) {

	data class TestSection(
		@SerializedName("questions") val questions: List<Question> = listOf(),
		@SerializedName("name") val name: String = "",
	)

}
