package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.s3_2

internal object EmptyStringStateFactory : Function0<MutableState<String>> {
        /**
         * Supplies the initial value for the saved snippets state: an empty string.
         */
        override fun invoke(): MutableState<String> = m0_2.w("", s3_2.a)
    }
