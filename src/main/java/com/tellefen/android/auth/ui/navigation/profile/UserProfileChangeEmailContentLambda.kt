/*
 * Draws the change-email screen as a composable function object, in one of two phases chosen by
 * whether the OTP request has succeeded. In the first phase the user types the new address and
 * picks the channel for verifying the current account. The request button is enabled only when the
 * address is valid and no request is in flight. In the second phase two code sections are shown,
 * one for the current contact and one for the new email, and each locks once its verification
 * succeeds. All state comes from flows on fragment.viewModel through collectAsState, so each
 * emission recomposes the screen.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.tellefen.android.auth.EGAuth
import app.auth.dto.ChangeEmailRequest
import validation.isValidEmail
import uistate.isLoading
import uistate.isSuccess

class UserProfileChangeEmailContentLambda(
    private val fragment: UserProfileChangeEmailFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val viewModel = fragment.viewModel
        // Collected before the branch because its value decides which phase is drawn.
        val requestOtpState = viewModel.requestOtp.stateFlow.collectAsState()
        // mobileNumber holds the text of the new-address field bound below. Using it as the
        // remember key reruns isValidEmail only when that text changes.
        val newEmailKey = viewModel.mobileNumber
        // remember(newEmail) { isValidEmail(newEmail) }
        val isNewEmailValid = remember(newEmailKey) { isValidEmail(newEmailKey) }
        // Only success switches phases. While the request is loading or has failed, the entry
        // phase stays on screen.
        val otpRequested = requestOtpState.value.isSuccess()
        val padding = 8.dp
        if (otpRequested) {
            // OTP was sent: verify the current contact and the new email
            val changeEmailState = viewModel.changeEmail.stateFlow.collectAsState()
            val verifyNewEmailState = viewModel.verifyNewEmail.stateFlow.collectAsState()
            val verifyOldEmailState = viewModel.verifyOldEmail.stateFlow.collectAsState()
            // Old email and old phone are tracked separately. The current-contact step counts as
            // done when either one succeeds.
            val verifyOldPhoneState = viewModel.verifyOldPhone.stateFlow.collectAsState()
            Column(Modifier.fillMaxSize()) {
                // weight(1f) gives the scrolling column all the height left over, which keeps the
                // button pinned below it.
                Column(
                    Modifier.weight(1.0f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(padding),
                    Arrangement.spacedBy(12.dp)
                ) {
                    val currentLabel = AnnotatedString.Builder()
                    currentLabel.append("Verify your current ")
                    val channel = viewModel.verificationType
                    val emailChannel = ChangeEmailRequest.ChannelType.EMAIL
                    // Any channel other than EMAIL produces "phone ", which matches how the
                    // contact is chosen below.
                    currentLabel.append(if (channel == emailChannel) "email " else "phone ")
                    val boldWeight = FontWeight.Bold
                    // pushStyle returns the index that pop takes. Popping in finally closes the
                    // bold span even if append throws, so only the contact appears bold.
                    val currentStyleIndex = currentLabel.pushStyle(SpanStyle(fontWeight = boldWeight))
                    try {
                        val currentContact: String? = if (viewModel.verificationType == emailChannel) {
                            EGAuth.user?.email
                        } else {
                            EGAuth.user?.phone
                        }
                        // With no signed-in user or no stored contact, nothing is appended and the
                        // label ends at the channel word.
                        currentLabel.append(currentContact ?: "")
                    } finally {
                        currentLabel.pop(currentStyleIndex)
                    }
                    Text(currentLabel.toAnnotatedString())
                    // The code field locks as soon as either old-contact verification succeeds.
                    val currentOtpEnabled = !verifyOldEmailState.value.isSuccess()
                            && !verifyOldPhoneState.value.isSuccess()
                    // Bound to viewModel.oldEmail and given a numeric keyboard for typing the
                    // code.
                    TextField(viewModel.oldEmail, EmailTextChangeListener(fragment), Modifier.fillMaxWidth(),
                        enabled = currentOtpEnabled, label = otpTitleLambda,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                    // The verify controls stay visible only while the field is enabled, and they
                    // animate out after success.
                    AnimatedVisibility(currentOtpEnabled) {
                        VerifyEmailAnimatedContent(fragment, verifyOldEmailState, verifyOldPhoneState)(this)
                    }
                    val newEmailLabel = AnnotatedString.Builder()
                    newEmailLabel.append("Verify new email ")
                    val newEmailStyleIndex = newEmailLabel.pushStyle(SpanStyle(fontWeight = boldWeight))
                    try {
                        // The bold address is mobileNumber, the same text typed in the first
                        // phase.
                        newEmailLabel.append(viewModel.mobileNumber)
                    } finally {
                        newEmailLabel.pop(newEmailStyleIndex)
                    }
                    Text(newEmailLabel.toAnnotatedString())
                    // The new-email field and its controls lock independently of the
                    // current-contact section.
                    val newEmailOtpEnabled = !verifyNewEmailState.value.isSuccess()
                    TextField(viewModel.newEmail, EmailTextChangeHandler(fragment), Modifier.fillMaxWidth(),
                        enabled = newEmailOtpEnabled, label = otpHeadingLambda,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                    AnimatedVisibility(newEmailOtpEnabled) {
                        EmailChangeAnimatedContent(fragment, verifyNewEmailState)(this)
                    }
                }
                // Example: new email verified, old phone verified and no change in progress
                // enables the button. It is disabled again while changeEmail is loading.
                val showButton = verifyNewEmailState.value.isSuccess()
                        && (verifyOldEmailState.value.isSuccess() || verifyOldPhoneState.value.isSuccess())
                        && !changeEmailState.value.isLoading()
                Button(ChangeEmailCollectAction(fragment), Modifier.fillMaxWidth().padding(padding), showButton, shape = CircleShape) {
                    ChangeEmailButtonContent(changeEmailState)(this)
                }
            }
        } else {
            // Enter the new email and choose how to verify the current account
            Column(Modifier.fillMaxSize()) {
                val spacing = 12.dp
                Column(
                    Modifier.weight(1.0f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(padding),
                    Arrangement.spacedBy(spacing)
                ) {
                    // Edits go to mobileNumber through EmailInputChangeHandler. An Email keyboard
                    // is used here, in contrast to the numeric code fields.
                    TextField(viewModel.mobileNumber, EmailInputChangeHandler(fragment), Modifier.fillMaxWidth(),
                        label = newEmailAddressLambda,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email))
                    Text("Verify Through", style = MaterialTheme.typography.h6)
                    Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
                        // Each radio is selected only when verificationType matches its own channel.
                        // With EMAIL or PHONE set, exactly one of the two appears selected.
                        ChannelOption(viewModel.verificationType == ChangeEmailRequest.ChannelType.EMAIL,
                            SelectEmailMethodAction(fragment), "Email",
                            "We will also send a verification code on your current registered email to verify your account.")
                        ChannelOption(viewModel.verificationType == ChangeEmailRequest.ChannelType.PHONE,
                            SelectPhoneMethodAction(fragment), "Phone",
                            "We will also send a verification code on your current registered phone to verify your account.")
                    }
                }
                // Only the loading state and address validity are checked. For example, a valid
                // address with no request loading enables the button, whichever channel is
                // selected.
                val canRequestOtp = !requestOtpState.value.isLoading() && isNewEmailValid
                Button(ChangeEmailLaunchAction(fragment), Modifier.fillMaxWidth().padding(padding), canRequestOtp, shape = CircleShape) {
                    // with makes the new object the receiver, so invoke() renders its button label
                    // inside the button content.
                    with(VerificationButtonComposable(requestOtpState)) { invoke() }
                }
            }
        }
    }

    /** One verification channel: its radio, then its name over the smaller explanatory sentence. */
    @Composable
    private fun ChannelOption(selected: Boolean, onClick: () -> Unit, name: String, explanation: String) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Tapping the radio runs the given action. Selection comes only from the caller's
            // flag.
            RadioButton(selected, onClick)
            val option = AnnotatedString.Builder()
            // The double newline puts a blank line between the channel name and the explanation.
            option.append("$name\n\n")
            // Only the explanatory sentence takes the smaller typography style. The heading and
            // the blank line before it keep the default style.
            val styleIndex = option.pushStyle(MaterialTheme.typography.caption.toSpanStyle())
            try {
                option.append(explanation)
            } finally {
                option.pop(styleIndex)
            }
            Text(option.toAnnotatedString())
        }
    }
}
