package com.tellefen.android.design.views

import androidx.compose.material.ripple.r_2
import androidx.compose.material.ripple.s_2
import androidx.compose.material.y0_2
import androidx.compose.ui.graphics.w_2
import util.DeviceUtils

object AppRippleTheme: r_2 {
    override fun a(composer: androidx.compose.runtime.h_2): Long {
        composer.f(228617430)
        // a and b read the same color, so the ripple color and its alpha stay matched.
        val color = (composer.J(y0_2.a_5) as w_2).a
        composer.B()
        return color
    }

    override fun b(composer: androidx.compose.runtime.h_2): androidx.compose.material.ripple.h_2 {
        composer.f(1357343537)
        val color = (composer.J(y0_2.a_5) as w_2).a
        // Dark theme first, then light content picks the high contrast alpha.
        val alpha = when {
            androidx.compose.foundation.i_2.f(composer) -> {
                s_2.d
            }
            // A luminance of exactly 0.5 does not pass this test and falls through to s_2.c.
            DeviceUtils.luminance(color) > 0.5 -> {
                s_2.b
            }
            else -> {
                s_2.c
            }
        }
        composer.B()
        return alpha
    }

}
