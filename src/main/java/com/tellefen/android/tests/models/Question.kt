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

}
