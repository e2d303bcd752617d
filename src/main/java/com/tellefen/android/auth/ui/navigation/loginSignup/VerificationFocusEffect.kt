/*
 * Moves focus to the verification input and shows the soft keyboard once the verification has
 * succeeded or failed.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ui.isError
import com.tellefen.android.core.ui.isSuccess

/** Triggers the focus requester and keyboard controller once the verification has loaded or failed. */
suspend fun VerificationFocusEffect(
    verification: UiState<String, ServiceException>?,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    // For other states nothing happens, so calling this while loading has no effect.
    if (
        isSuccess(verification?.state) ||
            isError(verification?.state)
    ) {
        focusRequester.requestFocus()
        // A null controller skips only the keyboard, and focus is still requested.
        keyboardController?.show()
    }
}
