/*
 * Creates a fresh MutableState holding false, for use as an initializer of remembered boolean
 * state.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FalseStateFactory : Function0<MutableState<Boolean>> {
        override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
    }
