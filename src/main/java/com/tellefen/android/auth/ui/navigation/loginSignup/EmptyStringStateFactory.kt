/*
 * Creates a fresh MutableState holding an empty string, the rememberSaveable initializer for
 * search text.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EmptyStringStateFactory : Function0<MutableState<String>> {
        override fun invoke(): MutableState<String> = mutableStateOf("")
    }
