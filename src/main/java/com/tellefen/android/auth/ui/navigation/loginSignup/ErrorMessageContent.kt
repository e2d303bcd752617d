// ColumnScopeInstance is internal to foundation-layout.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.tellefen.android.core.ServiceException

/**
 * Displays the error message and a button centered below it.
 */
class ErrorMessageContent(
    private val e: ServiceException?,
    private val fragment: LoginFragment,
    private val email: String
) : @Composable () -> Unit {
    /**
     * ColumnScopeInstance lets the horizontal-centering modifier be built outside a Column
     * receiver. It only takes effect when the caller places this content inside a Column.
     */
    private val columnScope: ColumnScope = ColumnScopeInstance

    @Composable
    override fun invoke() {
        // A null exception or a null message shows empty text, and the button is still rendered.
        Text(
            text = e?.message ?: "",
            style = MaterialTheme.typography.body1
        )
        // The click handler and the button label both receive the same exception. The click
        // handler also gets the fragment and the email.
        Button(
            onClick = EmailVerificationNavigation(fragment, e, email),
            modifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) },
            content = { ResendButtonLambda(e)(this) }
        )
    }
}
