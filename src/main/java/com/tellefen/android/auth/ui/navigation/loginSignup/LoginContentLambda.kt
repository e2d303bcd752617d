/*
 * Builds the login screen's Compose content as a function of a Composer and an int, using the
 * LoginFragment it holds for state and actions. Inside one column node it emits an animated
 * Truecaller section, an animated sign-in options section, an OR divider, saved email and password
 * fields, a forgot-password button, the login and create-account gradient buttons, and then an
 * error section and a view-backed privacy text. The error section is driven by the view model's
 * uiState. Each remembered value lives in a slot found by the order of groups, so every pass must
 * open the same groups in the same order for the Truecaller check, listeners and gradient states
 * to be found again.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import colorutils.ColorHelpers
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.compose.GradientButtons
import com.tellefen.jeemainpreparation.app.R
import composeutils.ComposeHelpers
import flowutils.FlowHelpers
import shapes.ButtonShapes
import truecaller.TruecallerClient
import uiutils.UiHelpers

/**
 * Lambda for login content composable
 */
class LoginContentLambda(
    private val fragment: LoginFragment
) : Function2<Composer, Int, Unit> {

    /**
     * Either skips the whole body or emits the full form in a fixed sequence. The keys passed to
     * startReplaceableGroup and their order decide which slot rememberedValue reads. Adding,
     * removing or reordering a group would make later reads land on another value.
     */
    override fun invoke(composer: Composer, index: Int) {
        // The body is skipped only when index masked with 11 equals 2 and the composer reports
        // skipping. For example, index 2 or 6 gives 2 (6 and 11 = 2) and may skip, while 3 gives 3
        // and always runs the body.
        if ((index and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val columnModifier = androidx.compose.foundation.layout.y1_2.f(
                androidx.compose.foundation.i_2.i(
                    androidx.compose.foundation.layout.l2_2.d(Modifier),
                    androidx.compose.foundation.i_2.g(composer)
                ),
                16f
            )
            val verticalArrangement = androidx.compose.foundation.layout.e_2.i(12f, androidx.compose.ui.a_2.a_3.j)
            val horizontalAlignment = androidx.compose.ui.a_2.a_3.m

            // Scrollable column holding the whole login form
            composer.startReplaceableGroup(-483455358)
            val columnMeasurePolicy =
                androidx.compose.foundation.layout.r_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            // The compound key hash and the composition locals are captured before the node is
            // started, so they describe this position in the composition.
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
            val columnMaterializer = androidx.compose.ui.layout.u_2.a(columnModifier)
            // The applier check runs before any node is started; if it fails,
            // ComposeHelpers.throwInvalidApplier is called instead of emitting.
            if (composer.applier !is Applier<*>) {
                ComposeHelpers.throwInvalidApplier()
            }
            composer.startReusableNode()
            // A node is created from nodeFactory only while inserting, that is on the first
            // composition at this position. On later passes the existing node is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.e
            androidx.compose.runtime.m0_2.A(composer, columnMeasurePolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.a_2.d_4
            androidx.compose.runtime.m0_2.A(composer, columnLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.a_2.f
            // The key-hash setter is applied only when inserting or when the remembered hash
            // differs from columnKeyHash, so an unchanged hash causes no update.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                android.support.v4.media.session.a_2.w(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            android.support.v4.media.session.a_2.y(
                0, columnMaterializer, SkippableUpdater<androidx.compose.ui.node.g_2>(composer), composer, 2058660585
            )
            val columnScope = androidx.compose.foundation.layout.u_2.a

            // Truecaller availability is checked once and remembered
            composer.startReplaceableGroup(-492369756)
            // rememberedValue returns Composer.Empty only the first time this group is composed.
            // Only then does setupTruecaller run and isUsable get stored, so later recompositions
            // reuse the stored Boolean and do not set Truecaller up again while the slot survives.
            var truecallerUsable = composer.rememberedValue()
            if (truecallerUsable === Composer.Empty) {
                fragment.setupTruecaller()
                truecallerUsable = TruecallerClient.getInstance().isUsable()
                composer.updateRememberedValue(truecallerUsable)
            }
            composer.endReplaceableGroup()
            // The cast holds because only the Boolean from isUsable is ever written to this slot.
            val isUsable = truecallerUsable as Boolean
            androidx.compose.animation.x_2.d(
                columnScope, isUsable, null, null, null, null,
                androidx.compose.runtime.internal.b_2.b(composer, -1093968413, TruecallerButtonContent(fragment)),
                composer, 1572918, 30
            )
            // The sign-in options section is shown when signInOptionsHidden is false. Reading its
            // value here makes this content depend on that state.
            androidx.compose.animation.x_2.d(
                columnScope, !fragment.signInOptionsHidden.value, null, null, null, null,
                androidx.compose.runtime.internal.b_2.b(composer, -1761514292, SignInOptionsContent(fragment)),
                composer, 1572870, 30
            )

            // "OR" divider, shown when any alternate sign-in option is visible
            composer.startReplaceableGroup(1247529708)
            // The divider appears when either section above is visible. With options hidden and
            // Truecaller usable, the test is false || true, so it still renders; it is left out
            // only when both are hidden.
            if (!fragment.signInOptionsHidden.value || isUsable) {
                val boxAlignment = androidx.compose.ui.a_2.a_3.d
                // The same 8f is used by the box modifier and the OR text modifier, so changing it
                // affects both.
                val dividerPadding = 8f
                val boxModifier = androidx.compose.foundation.layout.y1_2.h(Modifier, dividerPadding, 0.0f, 2)
                composer.startReplaceableGroup(733328855)
                val boxMeasurePolicy = androidx.compose.foundation.layout.j_2.c(boxAlignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterializer = androidx.compose.ui.layout.u_2.a(boxModifier)
                if (composer.applier !is Applier<*>) {
                    ComposeHelpers.throwInvalidApplier()
                }
                composer.startReusableNode()
                // The box reuses the column's nodeFactory and its measure-policy, locals and
                // key-hash setters under the same insert-or-reuse rule.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.m0_2.A(composer, boxMeasurePolicy, setMeasurePolicy)
                androidx.compose.runtime.m0_2.A(composer, boxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    android.support.v4.media.session.a_2.w(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(
                    0, boxMaterializer, SkippableUpdater<androidx.compose.ui.node.g_2>(composer), composer, 2058660585
                )
                // The divider colour is resolved from the theme_default_divider resource through
                // the composer, so it follows the current resources.
                val dividerColor = ColorHelpers.colorOf(R.color.theme_default_divider, composer)
                androidx.compose.material.r1_2.a(
                    androidx.compose.foundation.layout.l2_2.e(Modifier, 1.0f), dividerColor, 2f, 0.0f, composer, 390, 8
                )
                androidx.compose.material.h8_2.b(
                    "OR",
                    androidx.compose.foundation.layout.y1_2.h(
                        androidx.compose.foundation.i_2.b(
                            Modifier,
                            (composer.consume(androidx.compose.material.s0_2.a_5) as androidx.compose.material.r0_2).b(),
                            androidx.compose.ui.graphics.t0_2.a
                        ),
                        dividerPadding, 0.0f, 2
                    ),
                    0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068
                )
                androidx.compose.material.z0_2.K(composer)
            }
            composer.endReplaceableGroup()

            // Email field
            @Suppress("UNCHECKED_CAST")
            val emailState = UiHelpers.rememberSaved(
                arrayOf<Any>(), null, EmailArgumentState(fragment), composer, 6
            ) as MutableState<String?>
            // The email state is seeded by EmailArgumentState(fragment) and kept with
            // UiHelpers.rememberSaved. The field reads it with !!, so the seed must leave a
            // non-null string.
            val email = emailState.value
            val emailKeyboardOptions = androidx.compose.foundation.text.s0_2(6, 11)
            val emailModifier = androidx.compose.foundation.layout.l2_2.e(Modifier, 1.0f)
            composer.startReplaceableGroup(1623323780)
            // The listener is rebuilt only when emailState has changed or nothing is remembered
            // yet. Otherwise the text field receives the same EmailChangeListener instance on
            // every recomposition.
            val emailChanged = composer.changed(emailState)
            var onEmailChange = composer.rememberedValue()
            if (emailChanged || onEmailChange === Composer.Empty) {
                onEmailChange = EmailChangeListener(emailState)
                composer.updateRememberedValue(onEmailChange)
            }
            @Suppress("UNCHECKED_CAST")
            val emailListener = onEmailChange as Function1<String, Unit>
            composer.endReplaceableGroup()
            // EmailChangeListener writes edits into emailState, and the next recomposition feeds
            // the new value back in as email.
            androidx.compose.material.y7_2.a(
                email!!, emailListener, emailModifier, false, false, null, LoginComposableSingletons.emailLabel,
                null, LoginComposableSingletons.emailIcon, null, false, null, emailKeyboardOptions, null, true, 0, 0,
                null, null, null, composer, 102236544, 24960, 1027768
            )

            // Password field with visibility toggle
            @Suppress("UNCHECKED_CAST")
            val passwordState = UiHelpers.rememberSaved(
                arrayOf<Any>(), null, EmptyStringState, composer, 6
            ) as MutableState<String>
            @Suppress("UNCHECKED_CAST")
            val passwordVisibleState = UiHelpers.rememberSaved(
                arrayOf<Any>(), null, PasswordVisibleState, composer, 6
            ) as MutableState<Boolean>
            val passwordModifier = androidx.compose.foundation.layout.l2_2.e(Modifier, 1.0f)
            // The password and its visibility live in two separate saved states. The password
            // starts from EmptyStringState and the visibility from PasswordVisibleState.
            val password = passwordState.value
            // When passwordVisibleState is true, VisualTransformation.None shows the text as
            // typed; when false, t_2(0) is passed instead.
            val visualTransformation = if (passwordVisibleState.value) {
                VisualTransformation.None
            } else {
                androidx.compose.ui.text.input.t_2(0)
            }
            val passwordKeyboardOptions = androidx.compose.foundation.text.s0_2(7, 11)
            composer.startReplaceableGroup(1623324726)
            val passwordChanged = composer.changed(passwordState)
            var onPasswordChange = composer.rememberedValue()
            // The password listener follows the email listener's rule and is rebuilt only when
            // passwordState changes or the slot is empty.
            if (passwordChanged || onPasswordChange === Composer.Empty) {
                onPasswordChange = PasswordChangeListener(passwordState)
                composer.updateRememberedValue(onPasswordChange)
            }
            @Suppress("UNCHECKED_CAST")
            val passwordListener = onPasswordChange as Function1<String, Unit>
            composer.endReplaceableGroup()
            // PasswordToggleContent receives passwordVisibleState itself, so the trailing toggle
            // and visualTransformation read the same saved Boolean.
            androidx.compose.material.y7_2.a(
                password, passwordListener, passwordModifier, false, false, null,
                LoginComposableSingletons.passwordLabel, null, LoginComposableSingletons.passwordIcon,
                androidx.compose.runtime.internal.b_2.b(composer, 1786817035, PasswordToggleContent(passwordVisibleState)),
                false, visualTransformation, passwordKeyboardOptions, null,
                true, 0, 0, null, null, null, composer, 907542912, 24960, 1025208
            )

            // Forgot password button
            val forgotPasswordColors = androidx.compose.material.c0_2.d(
                0L, ColorHelpers.colorOf(R.color.md_red_500, composer), composer, 5
            )
            val forgotPasswordModifier = columnScope.b(Modifier, androidx.compose.ui.a_2.a_3.n)
            // A new ForgotPasswordNavigation bound to the fragment is created on each composition
            // and passed as the click action.
            androidx.compose.material.e0_2.c(
                ForgotPasswordNavigation(fragment), forgotPasswordModifier, false, null, forgotPasswordColors, null,
                LoginComposableSingletons.forgotPasswordText, composer, 805306368, 380
            )

            // Login button
            composer.startReplaceableGroup(-492369756)
            // The gradient state is created once from LoginGradientColors and then reused. The key
            // -492369756 is shared with the Truecaller and signup groups, which are told apart
            // only by their position in the sequence.
            var loginColors = composer.rememberedValue()
            if (loginColors === Composer.Empty) {
                loginColors = androidx.compose.runtime.m0_2.t(LoginGradientColors)
                composer.updateRememberedValue(loginColors)
            }
            composer.endReplaceableGroup()
            val loginGradient = (loginColors as State<*>).value as List<*>
            val loginModifier = androidx.compose.foundation.layout.l2_2.e(Modifier, 1.0f)
            val buttonShape = ButtonShapes.rounded
            // LoginSubmitAction receives the emailState and passwordState holders rather than
            // values read here, together with the fragment.
            GradientButtons.gradientButton(
                LoginSubmitAction(fragment, emailState, passwordState), loginModifier, loginGradient, buttonShape,
                LoginComposableSingletons.loginButtonContent, composer, 25136, 0
            )

            // Create account button
            composer.startReplaceableGroup(-492369756)
            var signupColors = composer.rememberedValue()
            if (signupColors === Composer.Empty) {
                // The signup gradient follows the same create-once pattern, built from
                // SignupGradientColors. It shares buttonShape with the login button.
                signupColors = androidx.compose.runtime.m0_2.t(SignupGradientColors)
                composer.updateRememberedValue(signupColors)
            }
            composer.endReplaceableGroup()
            val signupGradient = (signupColors as State<*>).value as List<*>
            val signupModifier = androidx.compose.foundation.layout.y1_2.j(
                androidx.compose.foundation.layout.l2_2.e(Modifier, 1.0f), 0.0f, 4f, 0.0f, 0.0f, 13
            )
            GradientButtons.gradientButton(
                CreateAccountAction(fragment), signupModifier, signupGradient, buttonShape,
                LoginComposableSingletons.createAccountContent, composer, 25136, 0
            )

            // Error section for the current login state
            val loginState = FlowHelpers.observe(fragment.viewModel.uiState, composer).value as UiState<*>?
            val error = if (loginState != null) loginState.error as ServiceException? else null
            // The error comes from the view model's uiState, read through FlowHelpers.observe. A
            // null state gives a null error. The email is read again with !!, so it must still be
            // non-null at this point.
            val currentEmail = emailState.value!!
            // AuthErrorSection receives the error, which may be null, and the email as it is on
            // this pass.
            fragment.AuthErrorSection(error, currentEmail, composer, 520)
            // The privacy text is a view created by AuthPrivacyLinkTextInflater.viewFactory, with
            // EnableLinkMovement passed alongside it.
            androidx.compose.ui.viewinterop.a_2.a(
                AuthPrivacyLinkTextInflater.viewFactory, null, EnableLinkMovement, composer, 384, 2
            )
            androidx.compose.material.z0_2.K(composer)
        }
    }
}
