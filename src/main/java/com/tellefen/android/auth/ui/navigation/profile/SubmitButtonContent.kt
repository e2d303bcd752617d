/*
 * Fills the submit button's row: a progress spinner while the given UI state reports loading,
 * otherwise the localized submit label.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ui.isLoading

internal class SubmitButtonContent(
    private val state: UiState<Any, ServiceException>?,
) {
    
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The state is fixed at construction, so showing a status change needs a new instance
        // built with the new state.
        if (state?.state.isLoading) {
            CircularProgressIndicator()
        } else {
            val str = stringResource(com.tellefen.jeemainpreparation.app.R.string.action_submit)
            Text(text = str)
        }
    }
}
