package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.a3_2
import androidx.compose.ui.Modifier
import com.tellefen.android.auth.AuthManager
import com.tellefen.jeemainpreparation.app.R
import resources.StringResources
import services.AppServices

/**
 * Date of birth section: a title, the current value, a button that opens the picker, and a save
 * button that appears once a date is picked.
 */
internal class DateOfBirthSectionContent(
    private val fragment: UserProfileUpdateDateOfBirthFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 0b1011) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Observing the user LiveData as state makes this section recompose whenever the user
            // changes.
            val userState = AppServices.observeAsState(AuthManager.getUserLiveData(), composer)
            // Nothing is emitted until the user LiveData holds a value, so a null user leaves the
            // section empty.
            if (userState.value != null) {
                val modifierCompanion = Modifier
                val modifier = y1_2.f(l2_2.d(modifierCompanion), 16)
                val arrangement = androidx.compose.foundation.layout.e_2.g(8)

                // Column layout node, emitted inline
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = androidx.compose.foundation.layout.r_2.a(
                    arrangement,
                    androidx.compose.ui.a_2.a_3.l,
                    composer
                )
                // Every group and node started from here must be ended before this branch returns.
                // Otherwise the composer's group structure is unbalanced.
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
                val materializedModifier = androidx.compose.ui.layout.u_2.a(modifier)
                // The node can only be built by a composer whose applier has the expected type.
                // Any other applier is reported and ends composition with an exception.
                if (composer.applier !is androidx.compose.runtime.d_2<*>) {
                    StringResources.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // On first insertion a new layout node is created. On recomposition the existing
                // node is reused and only its properties are updated.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
                androidx.compose.runtime.m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
                // The key hash is written to the node on insertion, or when the remembered hash
                // differs from the current one.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, materializedModifier, a3_2<Any?>(composer), composer, 2058660585)
                val columnScope = androidx.compose.foundation.layout.u_2.a

                h8_2.b(
                    StringResources.getString(R.string.auth_date_of_birth, composer), null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(j8_2.b) as i8_2).f,
                    composer, 0, 0, 65534
                )
                val providedValues = arrayOf<androidx.compose.runtime.j2_2<*>>(
                    android.support.v4.media.session.a_2.k(composer, 0, androidx.compose.material.x0_2.a_5)
                )
                androidx.compose.runtime.k0_2.a(
                    providedValues,
                    androidx.compose.runtime.internal.b_2.b(
                        composer,
                        -788902532,
                        UserProfileDateOfBirthText(fragment, userState)
                    ),
                    composer,
                    56
                )

                composer.startReplaceableGroup(2099979709)
                // The picker action is rebuilt when either the user state object or the fragment
                // changes. Otherwise the remembered instance is reused, so the dialog reads the
                // latest state through it.
                val changed = composer.changed(userState) or composer.changed(fragment)
                var click = composer.rememberedValue()
                if (changed || click == Composer.Empty) {
                    click = ShowDatePickerAction(fragment, userState)
                    composer.updateRememberedValue(click)
                }
                @Suppress("UNCHECKED_CAST")
                val showDatePicker = click as () -> Unit
                composer.endReplaceableGroup()
                androidx.compose.material.e0_2.b(
                    showDatePicker,
                    columnScope.b(modifierCompanion, androidx.compose.ui.a_2.a_3.n),
                    false,
                    null,
                    null,
                    DateButtonComposables.chooseDobButtonLambda,
                    composer,
                    805306368,
                    508
                )
                // Save button only shows once a new date was picked
                androidx.compose.animation.x_2.d(
                    columnScope,
                    fragment.dateOfBirthState.value != null,
                    null,
                    null,
                    null,
                    null,
                    androidx.compose.runtime.internal.b_2.b(composer, -1374776732, DateOfBirthPickerContent(fragment)),
                    composer,
                    1572870,
                    30
                )
                androidx.compose.material.z0_2.K(composer)
            }
        }
    }
}
