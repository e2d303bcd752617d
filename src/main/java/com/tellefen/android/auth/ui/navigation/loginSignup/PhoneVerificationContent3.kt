package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R
import k0.hasData
import k0.isPending

// Screen Content Composable
internal class PhoneVerificationContent3(
	private val fragment: PhoneVerificationFragment
) : @Composable (Composer, Int) -> Unit {

	@Composable
	override fun invoke(
		compose: Composer,
		key1: Int
	) {
		// Skips this body when key1's flags and the composer both allow reusing the previous
		// output.
		if (((key1 and 0b1011) == 0b0010) && compose.skipping) {
			compose.skipToGroupEnd()
		} else {
			val phoneDataUiState = fragment.phoneViewModel.phoneState.observeAsState().value
			// A null or pending phone state shows only the centred spinner; any other state builds
			// the screen.
			if (phoneDataUiState != null && !phoneDataUiState.state.isPending()) {
				val phoneDataState = phoneDataUiState.state
				// Every startReplaceGroup here must be closed by its endReplaceGroup on the same
				// branch, or the composition groups mismatch.
				compose.startReplaceGroup(2116425572)
				val loginStateUiState = fragment.loginViewModel.value.result.observeAsState().value
				val otpVerificationState = fragment.phoneViewModel.resultState.observeAsState().value
				val keyboardController = LocalSoftwareKeyboardController.current

				compose.startReplaceGroup(2116425838)
				// Both steps render only once the phone state holds data; the error controller
				// below runs either way.
				if (phoneDataState.hasData()) {
					// Switches between the two steps of the screen
					val showAlternateStep = rememberSaveable { mutableStateOf(false) }
					// Exactly one step is visible at a time, both driven by the same saved flag.
					AnimatedVisibility(
						visible = !showAlternateStep.value,
						content =
							PrimaryStepContent(
								phoneDataUiState,
								fragment,
								loginStateUiState,
								otpVerificationState,
								showAlternateStep,
								keyboardController,
							),
					)
					AnimatedVisibility(
						visible = showAlternateStep.value,
						content = AlternateStepContent(fragment, showAlternateStep),
					)
				}
				compose.endReplaceGroup()
				ErrorControllerCompose(
					modifier = Modifier.fillMaxSize(),
					state = phoneDataUiState,
					config =
						ErrorController.ComposeConfig(
							actionTextResId = R.string.action_retry,
							actionListener = ErrorRetryAction(fragment),
						),
				)
				compose.endReplaceGroup()
			} else {
				compose.startReplaceGroup(2116425265)
				Column( // Center loading indicator
					modifier = Modifier.fillMaxSize(),
					horizontalAlignment = Alignment.CenterHorizontally,
					verticalArrangement = Arrangement.Center,
				) {
					CircularProgressIndicator()
				}
				compose.endReplaceGroup()
			}
		}
	}

}
