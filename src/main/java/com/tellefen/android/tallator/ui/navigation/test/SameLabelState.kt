/*
 * Supplies a fresh Compose string state initialised to "same"; each invocation creates a separate
 * holder.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SameLabelState : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("same")
    }
}
