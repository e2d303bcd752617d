/*
 * Sends an email request chosen by the action string and publishes the outcome to the view model's
 * uiState. The network call runs on the IO dispatcher. The state is written after withContext
 * returns, back on the caller's context.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SubmitEmailVerificationCoroutine(
    viewModel: EmailVerificationFragment.EmailVerificationViewModel,
    action: String,
    email: String,
    recaptcha: String
) {
    try {
        val response =
            withContext(Dispatchers.IO) {
                // "email_verification" resends the verification mail and "reset_password" requests
                // a password reset. Any other string throws an invalid-argument ServiceException,
                // which the catch below turns into an error state.
                when (action) {
                    "email_verification" ->
                        EGAuth.instance
                            .resendEmailVerification(
                                email,
                                recaptcha
                            )
                    "reset_password" ->
                        EGAuth.instance
                            .requestResetPassword(
                                email,
                                recaptcha
                            )
                    else ->
                        throw ServiceException(
                            "invalid-argument",
                            "Unsupported email verification method",
                            4
                        )
                }
            }
        viewModel.uiState.value = UiState.success(response)
    } catch (cause: ServiceException) {
        // Only ServiceException is caught here; any other exception, including cancellation,
        // propagates to the caller.
        viewModel.uiState.value = UiState.error(cause)
    }
}
