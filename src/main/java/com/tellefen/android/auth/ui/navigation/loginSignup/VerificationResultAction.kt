/*
 * Returns a click action that hides the keyboard and then chooses a step by the verification
 * state: after success it runs SubmitOtpCoroutine for the fragment's phone view model, otherwise
 * it clears otpInput and calls submitPhone.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ui.isSuccess

internal fun PasswordScreenScaffoldContent(
    keyboardController: SoftwareKeyboardController?,
    verification: UiState<String, ServiceException>?,
    fragment: PhoneVerificationFragment,
): () -> Unit = {
    keyboardController?.hide()
    if (verification?.state.isSuccess) {
        val viewModel = fragment.phoneViewModel
        viewModel.viewModelScope.launch(Dispatchers.Main) { SubmitOtpCoroutine(viewModel)() }
    } else {
        val viewModel = fragment.phoneViewModel
        // The code input is emptied before the phone is submitted again, so no earlier code stays
        // in it.
        viewModel.otpInput.value = ""
        viewModel.viewModelScope.launch(Dispatchers.Main) { submitPhone(viewModel) }
    }
}
