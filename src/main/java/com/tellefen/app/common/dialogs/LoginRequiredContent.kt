/*
 * Draws the body of LoginRequiredDialog as a scrolling column whose content depends on
 * ApiClient.isFreeTrialAvailable. When the flag is true it shows a title and a dimmed login
 * message, and when it is false it shows an error-coloured notice with the support message. A
 * single button follows either variant and reads the observed EGAuth user. With a user present it
 * dismisses the dialog, and otherwise it navigates to the login destination through the dialog's
 * view model. In both cases the press first stores a confirmation flag in
 * LoginRequiredDialog.newSubPref. The instance keeps the dialog it renders for, and invoke runs
 * from composition.
 */
package com.tellefen.app.common.dialogs

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.navigation.navOptions
import app.ApiClient
import com.tellefen.android.auth.EGAuth
import com.tellefen.jeemainpreparation.app.R
import androidx.compose.runtime.livedata.observeAsState

/**
 * Composable for [LoginRequiredDialog].
 */
@Suppress("unused")
class LoginRequiredContent(
    private val dialog: LoginRequiredDialog,
) {

    @Composable
    operator fun invoke() {

        // Observing the user LiveData as state makes both the button label and its click branch
        // follow sign-in changes, and a null value counts as signed out in both places.
        val authState = EGAuth.userLiveData.observeAsState()

        Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {

            // The same flag gates the trial hint below the button. In trial mode the title, dimmed
            // message and hint appear together, and otherwise the notice and support lines do.
            if (ApiClient.isFreeTrialAvailable) {

                Text(
                        text = stringResource(id = R.string.login_required),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                        style = MaterialTheme.typography.h6,
                )

                // Material Text takes its default colour at the current content alpha, so any text
                // in the message lambda without an explicit colour renders at medium emphasis
                // under the title.
                CompositionLocalProvider(
                        LocalContentAlpha provides ContentAlpha.medium,
                        content = LoginRequiredComposables.loginRequiredMessage,
                )

            } else {

                // Error-coloured banner: tinted background in dark theme, solid in light theme.
                Text(
                        text = stringResource(id = R.string.important_notice),
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .background(
                                color = MaterialTheme.colors.error
                                    .copy(
                                        when {
                                            // The first argument of copy is alpha. Dark theme
                                            // keeps 12% of the error colour as a faint tint, while
                                            // light theme keeps it fully opaque.
                                            isSystemInDarkTheme() -> 0.120f
                                            else -> 1.0f
                                        }
                                    ),
                                shape = RectangleShape,
                            )
                            .padding(16.dp),
                        style = MaterialTheme.typography.h6,
                        color = when {
                            // The text colour pairs with that background: the full error colour on
                            // the faint dark tint, and white on the solid light fill.
                            isSystemInDarkTheme() -> MaterialTheme.colors.error
                            else -> Color.White
                        },
                )

                Text(
                        text = stringResource(id = R.string.we_need_your_support),
                        modifier = Modifier.padding(
                            horizontal = 16.dp,
                        ),
                )

                showSupportMessage()
            }

            Button(
                    onClick = {

                        LoginRequiredDialog.newSubPref.edit { putBoolean("confirmation", true) }

                        if (authState.value != null) {
                            // dismissAllowingStateLoss lets the dismissal go ahead after the host
                            // has saved its state, where a plain dismiss would throw.
                            dialog.dismissAllowingStateLoss()
                        } else {
                            // The dialog stays open here. SingleTopNavOptions applies the app
                            // defaults and launchSingleTop, so no second login destination is
                            // pushed if one is already on top.
                            dialog.viewModel.value.navigate(
                                Uri.parse("studyapp://auth.example/login"),
                                navOptions(SingleTopNavOptions),
                            )
                        }
                    },
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(1f),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (isSystemInDarkTheme()) {
                            MaterialTheme.colors.surface
                        } else {
                            MaterialTheme.colors.background
                        },
                        contentColor = if (isSystemInDarkTheme()) {
                            Color.White
                        } else {
                            MaterialTheme.colors.onBackground
                        },
                    ),
            ) {

                // The label uses the same null check as the click handler, so signed-in users see
                // the acknowledge text and signed-out users see the login or create-account text.
                val actionText = if (authState.value != null) {
                    R.string.action_i_understand
                } else {
                    R.string.auth_action_login_or_create_account
                }
                Text(
                        text = stringResource(id = actionText),
                )
            }

            if (ApiClient.isFreeTrialAvailable) {

                Text(
                        text = stringResource(id = R.string.new_user_free_trial_message_to_try_app),
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        color = colorResource(id = R.color.md_green_500),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.caption,
                )
            }
        }

    }
}
