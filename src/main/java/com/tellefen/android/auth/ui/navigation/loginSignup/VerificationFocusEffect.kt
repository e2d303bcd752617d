package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.ui.focus.t_2
import androidx.compose.ui.platform.r2_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import states.isError
import states.isLoaded

/** Triggers the focus requester and keyboard controller once the verification has loaded or failed. */
suspend fun VerificationFocusEffect(
    verification: UiState<String, ServiceException>?,
    focusRequester: t_2,
    keyboardController: r2_2?
) {
    // Any other state leaves focus and the keyboard untouched.
    if (
        isLoaded(verification?.state) ||
            isError(verification?.state)
    ) {
        focusRequester.a()
        // When no keyboard controller is given, only the focus request runs.
        keyboardController?.a()
    }
}
