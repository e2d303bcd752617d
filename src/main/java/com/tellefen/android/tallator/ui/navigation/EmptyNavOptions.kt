/*
 * Provides a reusable NavOptionsBuilder lambda that delegates entirely to
 * NavOptionsConfig.applyDefaults.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navoptions.NavOptionsConfig

internal object EmptyNavOptions {
    internal val defaults: NavOptionsBuilder.() -> Unit = result@{
        NavOptionsConfig.applyDefaults(this)
    }
}
