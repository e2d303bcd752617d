/*
 * Picks the button content from the change-email request State: a CircularProgressIndicator while
 * isLoading is true, and the "Start Verification" label in every other state.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import app.auth.dto.ChangeEmailResponse
import uistate.isLoading

// Content of the verification button: a spinner while the request runs.
class VerificationButtonComposable(
    private val request: State<UiState<ChangeEmailResponse, ServiceException?>>
) {
    /**
     * As a RowScope extension, it can only be invoked inside a row scope such as a Button's
     * content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        if (request.value.isLoading()) {
            CircularProgressIndicator()
        } else {
            Text("Start Verification")
        }
    }
}
