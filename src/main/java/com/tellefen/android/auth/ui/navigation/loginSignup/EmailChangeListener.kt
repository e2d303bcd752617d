package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.runtime.MutableState

internal class EmailChangeListener(
	private val email: MutableState<String>
) : (String) -> Unit {

	override fun invoke(it: String) {
		// Stores the input trimmed, so surrounding whitespace never reaches the email.
		email.value = it.trim()
	}

}
