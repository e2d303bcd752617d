/*
 * Row-scoped label that renders the localized action_cancel string; GroupMenuComposables exposes
 * it as the cancel button content for group menus.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

val GroupCancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(
            R.string.action_cancel
        )
    )
}
