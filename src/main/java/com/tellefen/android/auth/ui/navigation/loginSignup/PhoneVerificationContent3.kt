/*
 * Renders the phone verification screen from the fragment's view models. While the phone state is
 * absent or pending, it shows a centered spinner. Otherwise it shows the error controller and, on
 * success, two animated steps. The primary step receives the phone, login and OTP states plus the
 * keyboard controller, and the alternate step is PhoneVerificationContent2. A saved Boolean flag,
 * handed to both steps, picks which one is shown.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.android.core.ui.isPending
import com.tellefen.android.core.ui.isSuccess

// Screen Content Composable
internal class PhoneVerificationContent3(
	private val fragment: PhoneVerificationFragment
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		run {
			val phoneDataUiState = fragment.phoneViewModel.phoneState.observeAsState().value
			// Null covers the time before the LiveData holds a value; either that or a pending
			// state falls through to the spinner branch.
			if (phoneDataUiState != null && !phoneDataUiState.state.isPending) {
				val phoneDataState = phoneDataUiState.state
				// The login result and OTP verification state are observed only once the phone
				// state is ready, and they go only to the primary step.
				val loginStateUiState = fragment.loginViewModel.result.observeAsState().value
				val otpVerificationState = fragment.phoneViewModel.resultState.observeAsState().value
				val keyboardController = LocalSoftwareKeyboardController.current
				if (phoneDataState.isSuccess) {
					// Switches between the two steps of the screen
					val showAlternateStep = rememberSaveable { mutableStateOf(false) }
					// The two blocks take opposite values of the flag, so only one step is visible
					// once any transition ends.
					AnimatedVisibility(
						visible = !showAlternateStep.value,
						content = {
							PrimaryStepContent(
								phoneDataUiState,
								fragment,
								loginStateUiState,
								otpVerificationState,
								showAlternateStep,
								keyboardController,
							)(this)
						},
					)
					AnimatedVisibility(
						visible = showAlternateStep.value,
						content = { PhoneVerificationContent2(fragment, showAlternateStep)(this) },
					)
				}
				// Shown for every non-pending phone state, success included; ResendCodeLambda is
				// its retry action.
				ErrorControllerCompose(
					modifier = Modifier.fillMaxSize(),
					state = phoneDataUiState,
					mConfig =
						ErrorController.ComposeConfig(
							actionTextResId = R.string.action_retry,
							actionListener = ResendCodeLambda(fragment),
						),
				)
			} else {
				Column( // Center loading indicator
					modifier = Modifier.fillMaxSize(),
					horizontalAlignment = Alignment.CenterHorizontally,
					verticalArrangement = Arrangement.Center,
				) {
					CircularProgressIndicator()
				}
			}
		}
	}

}
