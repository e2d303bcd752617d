package com.tellefen.app.common.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

/**
 * Holds composable lambdas that are created once and reused.
 */
public object SupportComposables {
    // Customer-support hint text styled from the current typography.
    @JvmField
    public val contactSupportText: @Composable () -> Unit = {
            val text = stringResource(R.string.if_need_help_contact_customer_support)
            // The style comes from the Typography of the surrounding theme.
            val style: TextStyle = MaterialTheme.typography.caption
            Text(text, Modifier.padding(horizontal = 16.dp), style = style)
    }

    // Label of the renew button.
    @JvmField
    public val renewButtonContent: @Composable RowScope.() -> Unit = {
            Text(stringResource(R.string.action_renew))
    }
}
