/*
 * Builds the login screen's Compose content, using the LoginFragment it holds for state and
 * actions. Inside one column node it emits an animated
 * Truecaller section, an animated sign-in options section, an OR divider, saved email and password
 * fields, a forgot-password button, the login and create-account gradient buttons, and then an
 * error section and a view-backed privacy text. The error section is driven by the view model's
 * result.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.view.LayoutInflater
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.tellefen.android.core.ServiceException
import com.tellefen.android.design.compose.TextButton as GradientButton
import com.tellefen.jeemainpreparation.app.R
import truecaller.TruecallerClient

/** The login button's gradient. */
internal val LoginGradientColors = listOf(Color(0xFF1E88E5), Color(0xFF3949AB))

/** The create-account button's gradient. */
internal val SignupGradientColors = listOf(Color(0xFF43A047), Color(0xFF00897B))

/**
 * Lambda for login content composable
 */
class LoginContentLambda(
    private val fragment: LoginFragment
) : @Composable () -> Unit {

    /**
     * Emits the full form in a fixed sequence: the animated Truecaller section, the animated
     * sign-in options, an OR divider, the saved email and password fields, the forgot-password
     * button, the login and create-account gradient buttons, the error section and the privacy
     * text.
     */
    @Composable
    override fun invoke() {
        // Scrollable column holding the whole login form
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Truecaller availability is checked once and remembered: only the first composition
            // sets Truecaller up and stores isUsable, so later recompositions reuse the stored
            // Boolean.
            val isUsable = remember {
                fragment.setupTruecaller()
                TruecallerClient.getInstance().isUsable()
            }
            AnimatedVisibility(isUsable) { LoginFormContent(fragment)(this) }
            // The sign-in options section is shown when signInOptionsHidden is false. Reading its
            // value here makes this content depend on that state.
            AnimatedVisibility(!fragment.signInOptionsHidden.value) {
                LoginButtonVisibilityContent(fragment)(this)
            }

            // "OR" divider, shown when any alternate sign-in option is visible: it is left out
            // only when both sections above are hidden.
            if (!fragment.signInOptionsHidden.value || isUsable) {
                // The same 8 dp is used by the box padding and the OR text padding.
                val dividerPadding = 8.dp
                Box(
                    modifier = Modifier.padding(vertical = dividerPadding),
                    contentAlignment = Alignment.Center
                ) {
                    // The divider colour is resolved from the theme_default_divider resource, so
                    // it follows the current resources.
                    Divider(
                        Modifier.fillMaxWidth(), colorResource(R.color.theme_default_divider), 2.dp
                    )
                    Text(
                        "OR",
                        Modifier
                            .background(MaterialTheme.colors.background, RoundedCornerShape(0))
                            .padding(horizontal = dividerPadding)
                    )
                }
            }

            // Email field. The email state is seeded from the fragment's "email" argument and
            // kept with rememberSaveable.
            val emailState = rememberSaveable {
                mutableStateOf(fragment.arguments?.getString("email") ?: "")
            }
            // EmailChangeListener writes edits into emailState, and the next recomposition feeds
            // the new value back in as email.
            val emailListener = remember(emailState) { EmailChangeListener(emailState) }
            OutlinedTextField(
                emailState.value, emailListener, Modifier.fillMaxWidth(),
                label = LoginSignupComposables.ComposableEmailLabel,
                leadingIcon = LoginSignupComposables.ComposableEmailIcon,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                singleLine = true
            )

            // Password field with visibility toggle. The password starts from
            // EmptyStringStateFactory and the visibility from FalseStateFactory.
            val passwordState = rememberSaveable(init = EmptyStringStateFactory)
            val passwordVisibleState = rememberSaveable(init = FalseStateFactory)
            // When passwordVisibleState is true, VisualTransformation.None shows the text as
            // typed; when false, the password is masked.
            val visualTransformation = if (passwordVisibleState.value) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            }
            val passwordListener = remember(passwordState) { PasswordChangeListener(passwordState) }
            // PasswordToggleContent receives passwordVisibleState itself, so the trailing toggle
            // and visualTransformation read the same saved Boolean.
            OutlinedTextField(
                passwordState.value, passwordListener, Modifier.fillMaxWidth(),
                label = LoginSignupComposables.ComposablePasswordLabel,
                leadingIcon = LoginSignupComposables.ComposablePasswordIcon,
                trailingIcon = PasswordToggleContent(passwordVisibleState),
                visualTransformation = visualTransformation,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                singleLine = true
            )

            // Forgot password button
            TextButton(
                ForgotPasswordNavigation(fragment), Modifier.align(Alignment.End),
                colors = ButtonDefaults.textButtonColors(contentColor = colorResource(R.color.md_red_500)),
                content = LoginSignupComposables.ComposableForgotPassword
            )

            // Login button. LoginSubmitAction receives the emailState and passwordState holders
            // rather than values read here, together with the fragment.
            val buttonShape = RoundedCornerShape(50)
            GradientButton(
                LoginSubmitAction(fragment, emailState, passwordState), Modifier.fillMaxWidth(),
                LoginGradientColors, buttonShape, LoginSignupComposables.ComposableLoginButton
            )

            // Create account button; it shares buttonShape with the login button.
            GradientButton(
                SignupEmailAnalyticsAction(fragment), Modifier.fillMaxWidth().padding(top = 4.dp),
                SignupGradientColors, buttonShape, LoginSignupComposables.ComposableCreateAccount
            )

            // Error section for the current login state, read from the view model's result. A
            // null state gives a null error.
            val loginState = fragment.viewModel.result.observeAsState().value
            val error = loginState?.error as ServiceException?
            fragment.LoginErrorContent(error, emailState.value)
            // The privacy text is a view inflated from auth_privacy_link_text by
            // AuthPrivacyLinkTextInflater, with EnableLinkMovement applied to it.
            AndroidView({ context ->
                AuthPrivacyLinkTextInflater(LayoutInflater.from(context), null, false)
                    .also(EnableLinkMovement).root
            })
        }
    }
}
