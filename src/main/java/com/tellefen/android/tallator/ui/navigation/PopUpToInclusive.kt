package com.tellefen.android.tallator.ui.navigation

import androidx.navigation.PopUpToBuilder

/**
 * Each call returns a new lambda that sets inclusive to true and leaves every other option at its default.
 */
@Suppress("FunctionName")
fun PopUpToInclusive(): PopUpToBuilder.() -> Unit = {
    inclusive = true
}
