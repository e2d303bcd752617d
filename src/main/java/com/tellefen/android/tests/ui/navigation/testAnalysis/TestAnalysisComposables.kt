/*
 * Holds two lambdas, each wrapped by b_2.c with its own fixed integer key: a "Close" icon whose
 * tint is chosen by i_2.f, and a fixed message that some questions may be unavailable in the
 * selected language. Both take the composer.e() branch only when changed masks to 2 and
 * composer.x() is true.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.material.o3_2
import androidx.compose.material.r0_2
import androidx.compose.material.s0_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.h_2
import com.tellefen.jeemainpreparation.app.R

val CloseIconComposable = androidx.compose.runtime.internal.b_2.c(-1624812725, { composer: h_2, changed: Int ->
    // Skip when nothing changed and the composer allows skipping
    if ((changed and 0xb) == 2 && composer.x()) {
        composer.e()
    } else {
        val imageVector = v.g_2.a()
        val tint: Long
        // Green tint in dark theme, theme colour otherwise
        if (androidx.compose.foundation.i_2.f(composer)) {
            // Each branch calls composer.f with its own key before reading the tint, and the
            // single composer.B() after the if follows whichever branch ran.
            composer.f(-1584784533)
            tint = q0.b_2.a(R.color.md_green_500, composer)
        } else {
            composer.f(-1584784466)
            tint = (composer.J(s0_2.a_5) as r0_2).h()
        }
        composer.B()
        o3_2.a(imageVector, "Close", null, tint, composer, 48, 4)
    }
}, false)
val WarningTextComposable = androidx.compose.runtime.internal.b_2.c(1959644683, { composer: h_2, changed: Int ->
    // Skip when nothing changed and the composer allows skipping
    if ((changed and 0xb) == 2 && composer.x()) {
        composer.e()
    } else {
        // The message is a literal, so this lambda's output never depends on app state; only the
        // style read from j8_2.b varies.
        h8_2.b(
            "Some questions might not be available in selected language",
            y1_2.h(l2_2.e(androidx.compose.ui.f_2.a_2.c, 1.0f), 0.0f, 8, 1), 0L, 0L, null, null, null, 0L, null,
            androidx.compose.ui.text.style.h_2(3),
            0L, 0, false, 0, 0, null, (composer.J(j8_2.b) as i8_2).l, composer, 54, 0, 65020
        )
    }
}, false)
