package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.c4_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.u1_2
import com.tellefen.android.core.ui.UiState

class ChangeNameFormContent(private val fragment: UserProfileChangeNameFragment) :
    (androidx.compose.runtime.h_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.runtime.h_2, changed: Int) {
        // When changed masked with 0xb equals 2 and composer.x() is true, composer.e() runs and
        // the whole form body is skipped.
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.e()
            return
        }
        // Six separate holders, one value and one error per name part, each with its own
        // initializer.
        val firstName = tf.c_2.r(arrayOf<Any>(), null, FirstNameInitializer, composer, 6) as u1_2<String?>
        val firstNameError = tf.c_2.r(arrayOf<Any>(), null, FirstNameErrorInitializer, composer, 6) as u1_2<String?>
        val middleName = tf.c_2.r(arrayOf<Any>(), null, MiddleNameInitializer, composer, 6) as u1_2<String?>
        val middleNameError = tf.c_2.r(arrayOf<Any>(), null, MutableStateInitializer, composer, 6) as u1_2<String?>
        val lastName = tf.c_2.r(arrayOf<Any>(), null, LastNameInitializer, composer, 6) as u1_2<String?>
        val lastNameError = tf.c_2.r(arrayOf<Any>(), null, LastNameErrorInitializer, composer, 6) as u1_2<String?>
        // requestState may be null, so every enabled check below reads requestState?.data, which
        // can pass null to k0.c_2.B.
        val requestState = lb.d_2.N(fragment.changeNameViewModel.resultLiveData, composer).value as UiState<*, *>?
        val modifierCompanion = androidx.compose.ui.f_2.a_2.c
        // The 8f value is shared by the root modifier and every y1_2.j call below, so changing it
        // moves all the gaps together.
        val spacing = 8f
        val rootModifier = y1_2.f(l2_2.d(modifierCompanion), spacing)

        // Outer column
        composer.f(-483455358)
        val verticalArrangement = androidx.compose.foundation.layout.e_2.c
        val horizontalAlignment = androidx.compose.ui.a_2.a_3.l
        val columnPolicy = androidx.compose.foundation.layout.r_2.a(verticalArrangement, horizontalAlignment, composer)
        composer.f(-1323940314)
        val compositeKeyHash = composer.y()
        val localMap = composer.o()
        val nodeConstructor = androidx.compose.ui.node.g_2.a_2.b_4
        val rootContent = androidx.compose.ui.layout.u_2.a(rootModifier)
        // If composer.D() is not a d_2, ie.b_2.R() runs and a NullPointerException is always
        // thrown, so the layout goes no further.
        if (composer.D() !is androidx.compose.runtime.d_2<*>) {
            ie.b_2.R()
            throw NullPointerException()
        }
        composer.w()
        // composer.n() chooses between I(nodeConstructor) and p(). The same flag below also forces
        // the key-hash write.
        if (composer.n()) {
            composer.I(nodeConstructor)
        } else {
            composer.p()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.e
        androidx.compose.runtime.m0_2.A(composer, columnPolicy, setMeasurePolicy)
        val setCompositionLocals = androidx.compose.ui.node.g_2.a_2.d_4
        androidx.compose.runtime.m0_2.A(composer, localMap, setCompositionLocals)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
        // The key hash is written only when composer.n() is true or composer.g() differs from the
        // current hash.
        if (composer.n() || composer.g() != compositeKeyHash) {
            android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        android.support.v4.media.session.a_2.y(0, rootContent, a3_2(composer), composer, 2058660585)

        // Scrollable column that takes the remaining height
        val fillWidth = l2_2.e(modifierCompanion, 1.0f)
        // The literal weight 1.0 always passes this check. A weight of zero or less would throw
        // with this message.
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        val scrollModifier = androidx.compose.foundation.i_2.i(
            fillWidth.g(LayoutWeightElement(1.0f, true)),
            androidx.compose.foundation.i_2.g(composer)
        )
        composer.f(-483455358)
        val innerPolicy = androidx.compose.foundation.layout.r_2.a(verticalArrangement, horizontalAlignment, composer)
        composer.f(-1323940314)
        val innerKeyHash = composer.y()
        val innerLocalMap = composer.o()
        val innerContent = androidx.compose.ui.layout.u_2.a(scrollModifier)
        if (composer.D() !is androidx.compose.runtime.d_2<*>) {
            ie.b_2.R()
            throw NullPointerException()
        }
        composer.w()
        if (composer.n()) {
            composer.I(nodeConstructor)
        } else {
            composer.p()
        }
        androidx.compose.runtime.m0_2.A(composer, innerPolicy, setMeasurePolicy)
        androidx.compose.runtime.m0_2.A(composer, innerLocalMap, setCompositionLocals)
        if (composer.n() || composer.g() != innerKeyHash) {
            android.support.v4.media.session.a_2.w(innerKeyHash, composer, innerKeyHash, setCompositeKeyHash)
        }
        android.support.v4.media.session.a_2.y(0, innerContent, a3_2(composer), composer, 2058660585)

        val firstNameValue = firstName.value
        // All three fields and the submit button are governed by the same
        // k0.c_2.B(requestState?.data) result, so they enable and disable together.
        val firstNameEnabled = !k0.c_2.B(requestState?.data)
        val firstNameModifier = y1_2.j(l2_2.e(modifierCompanion, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13)
        c4_2.a(firstNameValue, FirstNameChangeHandler(firstName, firstNameError, fragment), firstNameModifier, firstNameEnabled, false, null,
            ChangeNameComposables.firstNameLabelLambda, null, null, null, false, null, null, null, false, 1, 0, null,
            null, null, composer, 1573248, 196608, 1015728)
        // Each error block passes its own numeric key to composer.f: -454649880, -454648617 and
        // 1182163606.
        composer.f(-454649880)
        // The error line is drawn only while firstNameError holds a value. The middle-name and
        // last-name blocks repeat this pattern.
        if (firstNameError.value != null) {
            val errorText = firstNameError.value ?: ""
            val errorModifier = y1_2.j(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13)
            val captionStyle = (composer.J(j8_2.b) as i8_2).j
            h8_2.b(errorText, errorModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                androidx.compose.ui.text.a0_2.a(16777214,
                    (composer.J(androidx.compose.material.s0_2.a_5) as androidx.compose.material.r0_2).c(), 0L, 0L, 0L,
                    null, captionStyle, null, null, null), composer, 48, 0, 65532)
        }
        composer.B()

        val middleNameValue = middleName.value
        val middleNameEnabled = !k0.c_2.B(requestState?.data)
        val middleNameModifier = y1_2.j(l2_2.e(modifierCompanion, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13)
        val middleNameHandler = MiddleNameChangeHandler(middleName, middleNameError, fragment)
        c4_2.a(middleNameValue, middleNameHandler, middleNameModifier, middleNameEnabled, false, null,
            ChangeNameComposables.middleNameLabelLambda, null, null, null, false, null, null, null, false, 1, 0, null,
            null, null, composer, 1573248, 196608, 1015728)
        composer.f(-454648617)
        if (middleNameError.value != null) {
            val errorText = middleNameError.value ?: ""
            val errorModifier = y1_2.j(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13)
            val captionStyle = (composer.J(j8_2.b) as i8_2).j
            h8_2.b(errorText, errorModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                androidx.compose.ui.text.a0_2.a(16777214,
                    (composer.J(androidx.compose.material.s0_2.a_5) as androidx.compose.material.r0_2).c(), 0L, 0L, 0L,
                    null, captionStyle, null, null, null), composer, 48, 0, 65532)
        }
        composer.B()

        val lastNameValue = lastName.value
        val lastNameEnabled = !k0.c_2.B(requestState?.data)
        val lastNameModifier = y1_2.j(l2_2.e(modifierCompanion, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13)
        val lastNameHandler = LastNameChangeHandler(lastName, lastNameError, fragment)
        c4_2.a(lastNameValue, lastNameHandler, lastNameModifier, lastNameEnabled, false, null,
            ChangeNameComposables.lastNameLabelLambda, null, null, null, false, null, null, null, false, 1, 0, null,
            null, null, composer, 1573248, 196608, 1015728)
        composer.f(1182163606)
        if (lastNameError.value != null) {
            val errorText = lastNameError.value ?: ""
            val errorModifier = y1_2.j(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13)
            val captionStyle = (composer.J(j8_2.b) as i8_2).j
            h8_2.b(errorText, errorModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                androidx.compose.ui.text.a0_2.a(16777214,
                    (composer.J(androidx.compose.material.s0_2.a_5) as androidx.compose.material.r0_2).c(), 0L, 0L, 0L,
                    null, captionStyle, null, null, null), composer, 48, 0, 65532)
        }
        androidx.compose.material.z0_2.M(composer)

        // Submit needs the same request check as the fields and also no error on any of the three
        // name parts.
        val submitEnabled = !k0.c_2.B(requestState?.data) && firstNameError.value == null &&
            lastNameError.value == null && middleNameError.value == null
        val submitModifier = y1_2.j(l2_2.e(modifierCompanion, 1.0f), spacing, spacing, spacing, 0.0f, 8)
        val shape: u.h_2 = u.i_2.a
        // SubmitNameClickHandler receives the state holders themselves rather than their current
        // values.
        androidx.compose.material.e0_2.b(SubmitNameClickHandler(fragment, firstName, lastName, middleName), submitModifier, submitEnabled, shape, null,
            androidx.compose.runtime.internal.b_2.b(composer, 2093740753, SubmitButtonContent(requestState)), composer, 805306368, 472)
        androidx.compose.material.z0_2.K(composer)
    }
}
