package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.m0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.u_2
import androidx.compose.ui.node.g_2
import composition.ComposeChecks
import app.auth.dto.PhoneCountry
import notifications.PushNotifications

/**
 * Draws the flag of the given country; a null country passes a null flag to RemoteImage.
 */
internal class PrefixLabelContent(private val country: PhoneCountry?) :
        Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            // The body is skipped only when the change bits masked with 0xb equal 2 and the
            // composer check passes; otherwise it runs in full.
            if ((changed and 0xb) != 2 || !composer.x()) {
                val modifier = y1_2.f(l2_2.g(l2_2.q(Modifier, 50f), 40f), 8f)
                // Box holding the country flag
                composer.f(733328855)
                val measurePolicy = androidx.compose.foundation.layout.j_2.c(
                    androidx.compose.ui.a_2.a_3.a,
                    false,
                    composer,
                )
                composer.f(-1323940314)
                val compoundKey = composer.y()
                val localMap = composer.o()
                val constructor = g_2.a_2.b_4
                val materializer = u_2.a(modifier)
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
                // The flag image fills the box; no content description or placeholder is given.
                PushNotifications.RemoteImage(
                    country?.flag,
                    l2_2.c(Modifier),
                    null,
                    null,
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    null,
                    null,
                    null,
                    0,
                    composer,
                    48,
                    0,
                    16380,
                )
                androidx.compose.material.z0_2.K(composer)
            } else {
                composer.e()
            }
        }
    }
