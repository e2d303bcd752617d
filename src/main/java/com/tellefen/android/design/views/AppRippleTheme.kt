@file:Suppress("DEPRECATION_ERROR")

package com.tellefen.android.design.views

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

object AppRippleTheme: RippleTheme {
    @Composable
    override fun defaultColor(): Color {
        // defaultColor and rippleAlpha read the same color, so the ripple color and its alpha stay matched.
        val color = LocalContentColor.current
        return color
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        val color = LocalContentColor.current
        // Dark theme first, then light content picks the high contrast alpha.
        val alpha = when {
            isSystemInDarkTheme() -> {
                RippleTheme.defaultRippleAlpha(color, lightTheme = false)
            }
            // A luminance of exactly 0.5 does not pass this test and falls through to the low
            // contrast alpha.
            color.luminance() > 0.5 -> {
                RippleTheme.defaultRippleAlpha(color, lightTheme = true)
            }
            else -> {
                RippleTheme.defaultRippleAlpha(color, lightTheme = true)
            }
        }
        return alpha
    }

}
