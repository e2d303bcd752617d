/*
 * Renders the body of the expired-pass dialog as a composable function object, but only while
 * EGAuth.userLiveData holds a non-null user; otherwise nothing is drawn. Inside one full-width
 * column it stacks a tinted title, the expired-pass text, the contact-support text, an optional
 * support section tied to the dialog, and a renew button. Each text section after the title gets
 * medium content alpha. The renew button hands navigation to OpenSubscriptionPlansAction, which
 * reads the NavController from the same dialog passed in here.
 */
package com.tellefen.app.common.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ApiClient
import com.tellefen.android.auth.EGAuth
import com.tellefen.jeemainpreparation.app.R

class PassExpiredContent(private val dialog: PassRequiredDialog) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // observeAsState starts from the LiveData's current value and stays subscribed while
            // this is composed, so a user that turns null removes the whole body on the next
            // recomposition.
            val user = EGAuth.userLiveData.observeAsState()
            if (user.value != null) {
                val modifier = Modifier
                val padding = 16.dp
                // Only bottom padding is added, so the title's background band starts right at the
                // column's top edge.
                val columnModifier = modifier.fillMaxWidth(1f).padding(bottom = padding)
                val arrangement = Arrangement.spacedBy(8.dp)
                // Column: measure policy, layout node and content
                Column(columnModifier, arrangement, Alignment.Start) {

                val title = stringResource(R.string.pass_expired)
                val titleStyle = MaterialTheme.typography.h6
                // Title colour and background alpha both follow isSystemInDarkTheme(). When it is
                // true, the title uses the error colour on a 0.12-alpha tint of that colour. When
                // it is false, the text is white on the colour at full alpha.
                val titleColor = if (isSystemInDarkTheme()) MaterialTheme.colors.error else Color.White
                // Background comes before padding in the modifier chain, so the tint also covers
                // the 16dp padded area around the title text.
                Text(
                    title,
                    modifier.fillMaxWidth(1f)
                        .background(
                            MaterialTheme.colors.error.copy(alpha = if (isSystemInDarkTheme()) 0.12f else 1f),
                            RectangleShape
                        )
                        .padding(padding),
                    titleColor,
                    style = titleStyle,
                )

                // Every section below gets the same contentAlpha through its own provider, so
                // they share one emphasis level.
                val contentAlpha = LocalContentAlpha
                CompositionLocalProvider(
                    contentAlpha provides ContentAlpha.medium,
                ) { PassExpiredText(user)() }
                CompositionLocalProvider(
                    contentAlpha provides ContentAlpha.medium,
                    content = SupportComposables.contactSupportText,
                )
                // The dialog-bound support section appears only when ApiClient.isFreeTrialAvailable
                // is false.
                if (!ApiClient.isFreeTrialAvailable)
                    CompositionLocalProvider(
                        contentAlpha provides ContentAlpha.medium,
                    ) { PassRequiredContent(dialog)() }
                val buttonShape = CircleShape
                val horizontalPadding = modifier.padding(horizontal = padding).fillMaxWidth(1f)
                val renewalActionListener =
                    OpenSubscriptionPlansAction(dialog)
                // A new listener is built on each recomposition, and a click navigates with
                // options built from SingleTopNavOptions.
                Button(
                    renewalActionListener,
                    horizontalPadding,
                    shape = buttonShape,
                    content = SupportComposables.renewButtonContent,
                )
                }
            }
    }
}
