package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h0_2
import androidx.compose.material.l4_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.m0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.u_2
import androidx.compose.ui.node.g_2

import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorViews
import com.tellefen.jeemainpreparation.app.R
import composition.ComposeChecks
import livedata.LiveDataStates
import saveable.SaveableStates
import status.StateChecks

/**
 * Content with three parts: progress while countries load, the snippets card and supports list
 * once loaded, and error content with a retry action.
 */
internal class PhoneVerificationContent2(
        private val fragment: PhoneVerificationFragment,
        private val showSupports: MutableState<Boolean>,
    ) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

        override fun invoke(
            scope: AnimatedVisibilityScope,
            composer: Composer,
            changed: Int,
        ) {
            // This is null until the LiveData has emitted.
            val countriesState = LiveDataStates.observeAsState(fragment.phoneViewModel.countryCodes, composer).value
            // Snippets text is kept through rememberSaveable and shared by the card and the list,
            // so both see the same value.
            @Suppress("UNCHECKED_CAST")
            val snippets = SaveableStates.rememberSaveable(
                emptyArray<Any>(),
                null,
                EmptyStringStateFactory,
                composer,
                6,
            ) as MutableState<String>
            composer.f(-1571185762)
            // A null state counts as loading, so progress shows before the first emission.
            if (countriesState == null || StateChecks.isLoading(countriesState.state)) {
                // Column holding the progress indicator while loading
                val modifier = l2_2.d(Modifier)
                val alignment = androidx.compose.ui.a_2.a_3.m
                val arrangement = e_2.e
                composer.f(-483455358)
                val measurePolicy = r_2.a(arrangement, alignment, composer)
                composer.f(-1323940314)
                val compoundKey = composer.y()
                val localMap = composer.o()
                val constructor = g_2.a_2.b_4
                val materializer = u_2.a(modifier)
                // Any other applier type is treated as a hard failure instead of emitting the
                // column.
                if (composer.D() !is androidx.compose.runtime.d_2) {
                    ComposeChecks.invalidApplier()
                    throw NullPointerException()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(constructor)
                } else {
                    composer.p()
                }
                m0_2.A(composer, measurePolicy, g_2.a_2.e)
                m0_2.A(composer, localMap, g_2.a_2.d_4)
                val setCompoundKey = g_2.a_2.f
                if (composer.n() || composer.g() != compoundKey) {
                    android.support.v4.media.session.a_2.w(compoundKey, composer, compoundKey, setCompoundKey)
                }
                android.support.v4.media.session.a_2.y(0, materializer, a3_2(composer), composer, 2058660585)
                l4_2.b(0.0f, 0, 0, 31, 0L, 0L, composer, null)
                z0_2.K(composer)
            }
            composer.B()
            composer.f(-1571185297)
            if (StateChecks.isSuccess(countriesState?.state)) {
                // Column holding the card and the weighted country list
                val fillModifier = l2_2.d(Modifier)
                // One spacing value drives both the padding and the gaps between children, so they
                // stay in step.
                val spacing = 8f
                val paddedModifier = y1_2.f(fillModifier, spacing)
                val arrangement = e_2.g(spacing)
                composer.f(-483455358)
                val measurePolicy = r_2.a(arrangement, androidx.compose.ui.a_2.a_3.l, composer)
                composer.f(-1323940314)
                val compoundKey = composer.y()
                val localMap = composer.o()
                val constructor = g_2.a_2.b_4
                val materializer = u_2.a(paddedModifier)
                if (composer.D() !is androidx.compose.runtime.d_2) {
                    ComposeChecks.invalidApplier()
                    throw NullPointerException()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(constructor)
                } else {
                    composer.p()
                }
                m0_2.A(composer, measurePolicy, g_2.a_2.e)
                m0_2.A(composer, localMap, g_2.a_2.d_4)
                val setCompoundKey = g_2.a_2.f
                if (composer.n() || composer.g() != compoundKey) {
                    android.support.v4.media.session.a_2.w(compoundKey, composer, compoundKey, setCompoundKey)
                }
                android.support.v4.media.session.a_2.y(0, materializer, a3_2(composer), composer, 2058660585)
                h0_2.a(
                    l2_2.e(Modifier, 1.0f),
                    null,
                    0L,
                    null,
                    0.0f,
                    androidx.compose.runtime.internal.b_2.b(composer, -832438056, SnippetsCardContent(snippets)),
                    composer,
                    1572870,
                    62,
                )
                val listModifier = l2_2.e(Modifier, 1.0f)
                // This check always passes for the constant 1.0; any new weight must stay above
                // zero.
                require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                // With weight 1.0 and fill on, the list takes the height left after the card.
                androidx.compose.foundation.lazy.c_2.a(
                    listModifier.then(LayoutWeightElement(1.0f, true)),
                    null,
                    null,
                    false,
                    e_2.g(spacing),
                    null,
                    null,
                    false,
                    SupportsListContent(countriesState, snippets, fragment, showSupports),
                    composer,
                    24576,
                    238,
                )
                z0_2.K(composer)
            }
            composer.B()
            val showing = showSupports.value
            composer.f(-1697555825)
            // The back callback is rebuilt only when the showSupports state object changes;
            // otherwise the remembered instance is reused.
            val keyChanged = composer.E(showSupports)
            var onBack = composer.g()
            if (keyChanged || onBack == Composer.Empty) {
                onBack = HideSupportsAction(showSupports)
                composer.v(onBack)
            }
            @Suppress("UNCHECKED_CAST")
            val backAction = onBack as () -> Unit
            composer.B()
            // Receives the current showSupports value together with the remembered callback.
            androidx.activity.compose.f_2.a(showing, backAction, composer, 0, 0)
            // Always composed with countriesState; the retry action reruns the supports load.
            ErrorViews.ErrorContent(
                l2_2.d(Modifier),
                countriesState,
                ErrorController.ComposeConfig(
                    null,
                    null,
                    R.string.action_retry,
                    null,
                    RetryPhoneLambda(fragment),
                    479,
                ),
                composer,
                582,
                0,
            )
        }
    }
