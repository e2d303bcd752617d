package com.tellefen.android.tallator.ui.components

import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.tellefen.android.tallator.models.PersonalizeSettings

class StartTestAction(
	private val navController: NavHostController,
	private val testDetails: PersonalizeSettings,
) : () -> Unit {
	/**
	 * A mode of 0 opens the full test route and any other value opens the lite route. The back
	 * stack is cleared in both cases.
	 */
	override fun invoke() {
		navController.navigate(
			if (testDetails.mode == 0) "past-question-test" else "past-question-lite-test",
			navOptions(NavOptionsClearStack)
		)
	}
}
