package com.tellefen.android.tests.models

import com.google.gson.annotations.SerializedName

/**
 * A mock test: its sections in order, each holding its questions in order.
 */
data class Test(
	@SerializedName("sections") val sections: List<TestSection> = listOf()
) {

	data class TestSection(
		@SerializedName("questions") val questions: List<Question> = listOf()
	)

}
