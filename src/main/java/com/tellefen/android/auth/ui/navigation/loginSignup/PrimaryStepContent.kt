/*
 * Draws the phone step as a composable that runs inside an animated-visibility scope. It reads the
 * request-id and token states from the fragment's phone view model. A successful request id means
 * a code was sent: the number field locks, the country button gives way to the code field, and a
 * 60 s resend countdown begins. While any of the request, verification, sign-up or login states is
 * loading, a spinner replaces the submit button.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.auth.dto.LoginResponse
import app.auth.dto.PhoneCountry
import app.auth.dto.SuccessfulLogin
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess

/**
 * The phone step: the number with its country's flag and a way to change the country, then, once
 * a code is sent, the code with resend and change-number; one button submits whichever is shown.
 */
internal class PrimaryStepContent(
    private val phoneData: UiState<PhoneCountry, ServiceException>,
    private val fragment: PhoneVerificationFragment,
    private val loginState: UiState<SuccessfulLogin, ServiceException>?,
    private val signUpState: UiState<LoginResponse, ServiceException>?,
    private val showSupports: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        val viewModel = fragment.phoneViewModel
        val requestId = viewModel.requestIdState.observeAsState().value
        val verification = viewModel.tokenState.observeAsState().value
        // Every branch below depends on this flag. When it is true, the number is locked and the
        // code row is shown.
        val codeSent = requestId?.state.isSuccess
        val otpFocusRequester = remember { FocusRequester() }
        // The code can be sent again once the 60 s since the last one have passed.
        val timeLeft = remember { mutableLongStateOf(0L) }
        val countdownScope = rememberCoroutineScope()
        // Keyed on requestId, so each new request state restarts the effect, but only a successful
        // one sets the count to 60. countdownScope belongs to the composition rather than to this
        // effect, so the countdown is not tied to a restart of this effect.
        LaunchedEffect(requestId) {
            if (codeSent) {
                timeLeft.longValue = 60L
                LaunchCountdownCoroutine(countdownScope, timeLeft)
                VerificationFocusEffect(requestId, otpFocusRequester, keyboardController)
            }
        }
        // Runs again whenever the token state changes, passing it together with the focus
        // requester and keyboard controller.
        LaunchedEffect(verification) {
            ClearOtpFocusEffect(verification, otpFocusRequester, keyboardController).run()
        }
        Column(
            Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Disabled once a code is sent, so the number can't change under a pending code. The
            // change-number button (RetryOtpAction) is the way back.
            OutlinedTextField(
                viewModel.phoneInput.value, StripDotsFromInput(fragment), Modifier.fillMaxWidth(),
                enabled = !codeSent,
                label = phoneNumberLabel,
                leadingIcon = { PrefixLabelContent(phoneData.data)() },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true
            )
            if (!codeSent) {
                TextButton(ShowSupportsTrueAction(showSupports), content = changeCountryButton)
            } else {
                OutlinedTextField(
                    viewModel.otpInput.value, OtpInputListener(fragment),
                    Modifier.fillMaxWidth().focusRequester(otpFocusRequester),
                    label = enterOtpLabel,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(RetryOtpAction(fragment), content = changePhoneNumberButton)
                    // With timeLeft at 15 the button is disabled; at 0 or below it is enabled.
                    TextButton(
                        ResetOtpAction(fragment, keyboardController), enabled = timeLeft.longValue <= 0L,
                        content = { ResendOtpLabel(timeLeft)(this) }
                    )
                }
            }
            // Any single loading state hides the submit button, so no second submit can start
            // while one of the four is in progress.
            val busy = requestId?.state.isLoading || verification?.state.isLoading ||
                signUpState?.state.isLoading || loginState?.state.isLoading
            if (busy) {
                CircularProgressIndicator()
            } else {
                // The one submit button for both phases receives requestId, along with the
                // fragment and keyboard controller.
                OutlinedButton(
                    PasswordScreenScaffoldContent(keyboardController, requestId, fragment),
                    Modifier.fillMaxWidth(),
                    content = submitOutlinedButton
                )
            }
        }
    }
}
