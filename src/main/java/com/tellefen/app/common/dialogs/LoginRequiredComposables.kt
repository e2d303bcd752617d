/*
 * Holds a reusable composable for the login-required message text.
 */
package com.tellefen.app.common.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

public object LoginRequiredComposables {
    // Login-required message text with horizontal padding.
    @JvmField
    public val loginRequiredMessage: @Composable () -> Unit = {
            Text(stringResource(R.string.login_required_message),
                Modifier.padding(horizontal = 16.dp))
    }
}
