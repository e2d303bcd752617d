/*
 * Button contents for the date of birth screen; their RowScope receivers mean they go into
 * row-based content slots.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

object DateButtonComposables {
    /**
     * The label reads "Choose " followed by the localized date of birth string.
     */
    val chooseDobButtonLambda: @Composable RowScope.() -> Unit = {
        Text(String.format("Choose %s", stringResource(R.string.auth_date_of_birth)))
    }

    val updateButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_update))
    }
}
