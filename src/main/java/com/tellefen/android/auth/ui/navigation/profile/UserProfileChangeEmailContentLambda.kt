package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.material.r4_2
import androidx.compose.material.y7_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.m0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.tellefen.android.auth.EGAuth
import app.auth.dto.ChangeEmailRequest
import kotlin.jvm.internal.Lambda
import notifications.PushNotifications
import utils.DeviceUtils

class UserProfileChangeEmailContentLambda(
    private val fragment: UserProfileChangeEmailFragment,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the caller reports nothing changed for this call and the composer allows skipping,
        // the whole body is skipped and the previous output is kept; any new input read below must
        // be passed in through parameters so this check sees its changes.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val requestOtpState = m0_2.p(UserProfileChangeEmailFragment.getViewModel(fragment).requestOtp.state, composer)
            val newEmailKey = UserProfileChangeEmailFragment.getViewModel(fragment).newEmail
            // remember(newEmail) { isValidEmail(newEmail) }
            composer.startReplaceableGroup(1157296644)
            val newEmailChanged = composer.changed(newEmailKey)
            var rememberedValidity = composer.rememberedValue()
            // Composer.Empty marks a slot that has never been written, so the first pass always
            // computes a value even if newEmail compares as unchanged.
            if (newEmailChanged || rememberedValidity == Composer.Empty) {
                rememberedValidity = PushNotifications.isValidEmail(UserProfileChangeEmailFragment.getViewModel(fragment).newEmail)
                composer.updateRememberedValue(rememberedValidity)
            }
            composer.endReplaceableGroup()
            // The slot in this group is written only with the isValidEmail result, which is what
            // makes this cast hold.
            val isNewEmailValid = rememberedValidity as Boolean
            // A successful OTP request switches the screen from entering the address to the
            // verification step. Until then the request state decides the whole layout.
            val otpRequested = DeviceUtils.isSuccess(requestOtpState.value)
            val columnScope = androidx.compose.foundation.layout.u_2.a
            val start = androidx.compose.ui.a_2.a_3.l
            if (otpRequested) {
                // OTP was sent: verify the current contact and the new email
                composer.startReplaceableGroup(-166244179)
                val changeEmailState = m0_2.p(UserProfileChangeEmailFragment.getViewModel(fragment).changeEmail.state, composer)
                val verifyNewEmailState = m0_2.p(UserProfileChangeEmailFragment.getViewModel(fragment).verifyNewEmail.state, composer)
                val verifyOldEmailState = m0_2.p(UserProfileChangeEmailFragment.getViewModel(fragment).verifyOldEmail.state, composer)
                val verifyOldPhoneState = m0_2.p(UserProfileChangeEmailFragment.getViewModel(fragment).verifyOldPhone.state, composer)
                val screenModifier = l2_2.d(Modifier)
                composer.startReplaceableGroup(-483455358)
                val screenPolicy = androidx.compose.foundation.layout.r_2.a(androidx.compose.foundation.layout.e_2.c,
                    start, composer)
                composer.startReplaceableGroup(-1323940314)
                val screenKeyHash = composer.compoundKeyHash
                val screenLocalMap = composer.currentCompositionLocalMap
                val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
                val screenMaterializer = androidx.compose.ui.layout.u_2.a(screenModifier)
                if (composer.applier !is Applier<*>) {
                    ie.b_2.R()
                }
                composer.startReusableNode()
                // A node is created only while inserting. On recomposition the existing node is
                // reused, and only its policy, locals and key hash are re-applied.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.e
                m0_2.A(composer, screenPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.a_2.d_4
                m0_2.A(composer, screenLocalMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.g_2.a_2.f
                // The key hash is written only on insert or when it differs from the stored one,
                // which avoids redundant node updates.
                if (composer.inserting || composer.rememberedValue() != screenKeyHash) {
                    android.support.v4.media.session.a_2.w(screenKeyHash, composer, screenKeyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, screenMaterializer, a3_2(composer), composer, 2058660585)
                val scrollModifier = androidx.compose.foundation.i_2.i(columnScope.a(l2_2.e(Modifier, 1.0f), true),
                    androidx.compose.foundation.i_2.g(composer))
                val padding = 8f
                val contentModifier = y1_2.f(scrollModifier, padding)
                val contentPolicy = androidx.compose.material.z0_2.x(12f, composer, -483455358, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val contentKeyHash = composer.compoundKeyHash
                val contentLocalMap = composer.currentCompositionLocalMap
                val contentMaterializer = androidx.compose.ui.layout.u_2.a(contentModifier)
                if (composer.applier !is Applier<*>) {
                    ie.b_2.R()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                m0_2.A(composer, contentPolicy, setMeasurePolicy)
                m0_2.A(composer, contentLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                    android.support.v4.media.session.a_2.w(contentKeyHash, composer, contentKeyHash, setKeyHash)
                }
                contentMaterializer.invoke(a3_2(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val currentLabel = AnnotatedString.Builder()
                currentLabel.append("Verify your current ")
                val viewModel = UserProfileChangeEmailFragment.getViewModel(fragment)
                val viewModelLazy = fragment.viewModelLazy
                val channel = viewModel.verificationChannel
                val emailChannel = ChangeEmailRequest.ChannelType.EMAIL
                // The label follows the chosen verification channel: EMAIL reads "email", any
                // other channel reads "phone".
                currentLabel.append(if (channel == emailChannel) "email " else "phone ")
                val boldWeight = FontWeight.K
                val currentStyleIndex = currentLabel.pushStyle(SpanStyle(fontWeight = boldWeight))
                // pushStyle and pop are paired in try/finally so the builder's style stack stays
                // balanced even if an append throws. Otherwise later text would inherit the bold
                // span.
                try {
                    // The contact is null when there is no current user or that field is unset.
                    val currentContact: String? = if (viewModelLazy.value.verificationChannel == emailChannel) {
                        EGAuth.currentUser()?.email
                    } else {
                        EGAuth.currentUser()?.phone
                    }
                    currentLabel.append(currentContact)
                } finally {
                    currentLabel.pop(currentStyleIndex)
                }
                h8_2.c(currentLabel.toAnnotatedString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null,
                    composer, 0, 0, 262142)
                val currentOtpModifier = l2_2.e(Modifier, 1.0f)
                val currentOtp = viewModelLazy.value.currentOtp.value
                // The current-contact OTP field locks as soon as either the old email or the old
                // phone verification succeeds, whichever channel was used.
                val currentOtpEnabled = !DeviceUtils.isSuccess(verifyOldEmailState.value)
                        && !DeviceUtils.isSuccess(verifyOldPhoneState.value)
                val currentOtpKeyboard = androidx.compose.foundation.text.s0_2(3, 11)
                y7_2.a(currentOtp, CurrentOtpValueChange(fragment), currentOtpModifier, currentOtpEnabled, false, null,
                    ChangeEmailComposables.currentOtpLabel, null, null, null, false, null, currentOtpKeyboard,
                    null, false, 0, 0, null, null, null, composer, 1573248, 384, 1044400)
                // The verify-current controls animate out under the same condition that disables
                // the field, so a verified code cannot be resubmitted.
                androidx.compose.animation.x_2.d(columnScope,
                    !DeviceUtils.isSuccess(verifyOldEmailState.value)
                            && !DeviceUtils.isSuccess(verifyOldPhoneState.value), null, null, null, null,
                    androidx.compose.runtime.internal.b_2.b(composer, -328936328,
                        CurrentOtpVerificationContent(fragment, verifyOldEmailState, verifyOldPhoneState)), composer,
                    1572870, 30)
                val newEmailLabel = AnnotatedString.Builder()
                newEmailLabel.append("Verify new email ")
                val newEmailStyleIndex = newEmailLabel.pushStyle(SpanStyle(fontWeight = boldWeight))
                try {
                    newEmailLabel.append(viewModelLazy.value.newEmail)
                } finally {
                    newEmailLabel.pop(newEmailStyleIndex)
                }
                h8_2.c(newEmailLabel.toAnnotatedString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null,
                    composer, 0, 0, 262142)
                val newEmailOtpModifier = l2_2.e(Modifier, 1.0f)
                val newEmailOtp = viewModelLazy.value.newEmailOtp.value
                // The new-email OTP field locks once its own verification succeeds, independently
                // of the current-contact step.
                val newEmailOtpEnabled = !DeviceUtils.isSuccess(verifyNewEmailState.value)
                val newEmailOtpKeyboard = androidx.compose.foundation.text.s0_2(3, 11)
                y7_2.a(newEmailOtp, NewEmailOtpValueChange(fragment), newEmailOtpModifier, newEmailOtpEnabled, false, null,
                    ChangeEmailComposables.newEmailOtpLabel, null, null, null, false, null, newEmailOtpKeyboard,
                    null, false, 0, 0, null, null, null, composer, 1573248, 384, 1044400)
                androidx.compose.animation.x_2.d(columnScope, !DeviceUtils.isSuccess(verifyNewEmailState.value),
                    null, null, null, null,
                    androidx.compose.runtime.internal.b_2.b(composer, -1348398111,
                        NewEmailVerificationContent(fragment, verifyNewEmailState)), composer, 1572870,
                    30)
                // These ends close the content column, its node and the screen groups. Their order
                // must mirror the starts above, or the slot table is corrupted.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val showButton: Boolean
                // Changing the email needs three things: the new address verified, the current
                // account verified by email or by phone, and no change request already loading.
                // The loading check blocks double submission.
                if (DeviceUtils.isSuccess(verifyNewEmailState.value)
                    && (DeviceUtils.isSuccess(verifyOldEmailState.value)
                            || DeviceUtils.isSuccess(verifyOldPhoneState.value))
                    && !DeviceUtils.isLoading(changeEmailState.value)
                ) {
                    showButton = true
                } else {
                    showButton = false
                }
                // The button reuses the same 8 padding as the scrolling content, so its edges line
                // up with the fields above.
                val buttonModifier = y1_2.f(l2_2.e(Modifier, 1.0f), padding)
                val buttonShape = u.i_2.a
                androidx.compose.material.e0_2.b(ChangeEmailClick(fragment), buttonModifier, showButton, buttonShape, null,
                    androidx.compose.runtime.internal.b_2.b(composer, -1591692076, ChangeEmailButtonContent(changeEmailState)),
                    composer, 805306416, 472)
                androidx.compose.material.z0_2.N(composer)
            } else {
                // Enter the new email and choose how to verify the current account
                composer.startReplaceableGroup(-166238711)
                val screenModifier = l2_2.d(Modifier)
                composer.startReplaceableGroup(-483455358)
                val screenPolicy = androidx.compose.foundation.layout.r_2.a(androidx.compose.foundation.layout.e_2.c,
                    start, composer)
                composer.startReplaceableGroup(-1323940314)
                val screenKeyHash = composer.compoundKeyHash
                val screenLocalMap = composer.currentCompositionLocalMap
                val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
                val screenMaterializer = androidx.compose.ui.layout.u_2.a(screenModifier)
                if (composer.applier !is Applier<*>) {
                    ie.b_2.R()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.e
                m0_2.A(composer, screenPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.a_2.d_4
                m0_2.A(composer, screenLocalMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.g_2.a_2.f
                if (composer.inserting || composer.rememberedValue() != screenKeyHash) {
                    android.support.v4.media.session.a_2.w(screenKeyHash, composer, screenKeyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, screenMaterializer, a3_2(composer), composer, 2058660585)
                val scrollModifier = androidx.compose.foundation.i_2.i(columnScope.a(l2_2.e(Modifier, 1.0f), true),
                    androidx.compose.foundation.i_2.g(composer))
                val padding = 8f
                val contentModifier = y1_2.f(scrollModifier, padding)
                val spacing = 12f
                // One spacing value (12) is shared by the content column and the options column so
                // both step evenly.
                val contentPolicy = androidx.compose.material.z0_2.x(spacing, composer, -483455358, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val contentKeyHash = composer.compoundKeyHash
                val contentLocalMap = composer.currentCompositionLocalMap
                val contentMaterializer = androidx.compose.ui.layout.u_2.a(contentModifier)
                if (composer.applier !is Applier<*>) {
                    ie.b_2.R()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                m0_2.A(composer, contentPolicy, setMeasurePolicy)
                m0_2.A(composer, contentLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                    android.support.v4.media.session.a_2.w(contentKeyHash, composer, contentKeyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, contentMaterializer, a3_2(composer), composer, 2058660585)
                val newEmailModifier = l2_2.e(Modifier, 1.0f)
                val newEmail = UserProfileChangeEmailFragment.getViewModel(fragment).newEmail
                val newEmailKeyboard = androidx.compose.foundation.text.s0_2(6, 11)
                y7_2.a(newEmail, NewEmailValueChange(fragment), newEmailModifier, false, false, null,
                    ChangeEmailComposables.newEmailLabel, null, null, null, false, null, newEmailKeyboard,
                    null, false, 0, 0, null, null, null, composer, 1573248, 384, 1044408)
                val typography = j8_2.b
                h8_2.b("Verify Through", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.consume(typography) as i8_2).f, composer, 6, 0, 65534)
                val optionsPolicy = androidx.compose.material.z0_2.x(spacing, composer, -483455358, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val optionsKeyHash = composer.compoundKeyHash
                val optionsLocalMap = composer.currentCompositionLocalMap
                val optionsMaterializer = androidx.compose.ui.layout.u_2.a(Modifier)
                if (composer.applier !is Applier<*>) {
                    ie.b_2.R()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                m0_2.A(composer, optionsPolicy, setMeasurePolicy)
                m0_2.A(composer, optionsLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != optionsKeyHash) {
                    android.support.v4.media.session.a_2.w(optionsKeyHash, composer, optionsKeyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, optionsMaterializer, a3_2(composer), composer, 2058660585)
                val centerVertically = androidx.compose.ui.a_2.a_3.j
                val emailRowPolicy = androidx.compose.material.z0_2.y(padding, composer, 693286680, centerVertically, composer)
                composer.startReplaceableGroup(-1323940314)
                val emailRowKeyHash = composer.compoundKeyHash
                val emailRowLocalMap = composer.currentCompositionLocalMap
                val emailRowMaterializer = androidx.compose.ui.layout.u_2.a(Modifier)
                if (composer.applier !is Applier<*>) {
                    ie.b_2.R()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                m0_2.A(composer, emailRowPolicy, setMeasurePolicy)
                m0_2.A(composer, emailRowLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != emailRowKeyHash) {
                    android.support.v4.media.session.a_2.w(emailRowKeyHash, composer, emailRowKeyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, emailRowMaterializer, a3_2(composer), composer, 2058660585)
                val viewModelLazy = fragment.viewModelLazy
                // Each radio is selected only when verificationChannel matches its own channel.
                // With EMAIL or PHONE set, exactly one of the two appears selected.
                r4_2.a(viewModelLazy.value.verificationChannel == ChangeEmailRequest.ChannelType.EMAIL, EmailChannelClick(fragment),
                    null, false, null, null, composer, 0, 60)
                // The option text is built inside its own replaceable group so the typography read
                // stays scoped to this block.
                composer.startReplaceableGroup(-561832849)
                val emailOption = AnnotatedString.Builder()
                emailOption.append("Email\n\n")
                // Only the explanatory sentence takes the smaller typography style. The "Email"
                // heading and the blank line before it keep the default style.
                val emailStyleIndex = emailOption.pushStyle((composer.consume(typography) as i8_2).l.a)
                try {
                    emailOption.append("We will also send a verification code on your current registered email to verify your account.")
                } finally {
                    emailOption.pop(emailStyleIndex)
                }
                val emailOptionText = emailOption.toAnnotatedString()
                composer.endReplaceableGroup()
                h8_2.c(emailOptionText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 0,
                    0, 262142)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The phone row uses the same 8 spacing and vertical centring as the email row, so
                // the radio and the text align across both options.
                val phoneRowArrangement = androidx.compose.foundation.layout.e_2.g(padding)
                composer.startReplaceableGroup(693286680)
                val phoneRowPolicy = h2_2.a(phoneRowArrangement, centerVertically, composer)
                composer.startReplaceableGroup(-1323940314)
                val phoneRowKeyHash = composer.compoundKeyHash
                val phoneRowLocalMap = composer.currentCompositionLocalMap
                val phoneRowMaterializer = androidx.compose.ui.layout.u_2.a(Modifier)
                if (composer.applier !is Applier<*>) {
                    ie.b_2.R()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                m0_2.A(composer, phoneRowPolicy, setMeasurePolicy)
                m0_2.A(composer, phoneRowLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != phoneRowKeyHash) {
                    android.support.v4.media.session.a_2.w(phoneRowKeyHash, composer, phoneRowKeyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, phoneRowMaterializer, a3_2(composer), composer, 2058660585)
                r4_2.a(viewModelLazy.value.verificationChannel == ChangeEmailRequest.ChannelType.PHONE, PhoneChannelClick(fragment),
                    null, false, null, null, composer, 0, 60)
                composer.startReplaceableGroup(-561831763)
                val phoneOption = AnnotatedString.Builder()
                phoneOption.append("Phone\n\n")
                val phoneStyleIndex = phoneOption.pushStyle((composer.consume(typography) as i8_2).l.a)
                try {
                    phoneOption.append("We will also send a verification code on your current registered phone to verify your account.")
                } finally {
                    phoneOption.pop(phoneStyleIndex)
                }
                val phoneOptionText = phoneOption.toAnnotatedString()
                composer.endReplaceableGroup()
                h8_2.c(phoneOptionText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 0,
                    0, 262142)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // These ends unwind, in reverse order, the options column, the content column and
                // the screen column opened above.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val canRequestOtp: Boolean
                // An OTP can be requested only for a valid new address and only while no request
                // is loading. This stops repeated taps from sending several codes.
                if (!DeviceUtils.isLoading(requestOtpState.value) && isNewEmailValid) {
                    canRequestOtp = true
                } else {
                    canRequestOtp = false
                }
                val buttonModifier = y1_2.f(l2_2.e(Modifier, 1.0f), padding)
                val buttonShape = u.i_2.a
                androidx.compose.material.e0_2.b(RequestOtpClick(fragment), buttonModifier, canRequestOtp, buttonShape, null,
                    androidx.compose.runtime.internal.b_2.b(composer, -1547607893, RequestOtpButtonContent(requestOtpState)),
                    composer, 805306416, 472)
                androidx.compose.material.z0_2.N(composer)
            }
        }
    }
}
