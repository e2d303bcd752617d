/*
 * Draws the inside of the verify button from the old-email and old-phone request states: a spinner
 * while either request is loading, otherwise the text "Verify".
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import uistate.isLoading

class VerifyButtonContent(
    private val verifyOldEmailRequest: State<UiState<Unit, ServiceException?>>,
    private val verifyOldPhoneRequest: State<UiState<Unit, ServiceException?>>
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Either state loading is enough, so an idle email request with a loading phone request
        // still shows the spinner.
        if (verifyOldEmailRequest.value.isLoading() || verifyOldPhoneRequest.value.isLoading()) {
            CircularProgressIndicator()
        } else {
            Text("Verify")
        }
    }
}
