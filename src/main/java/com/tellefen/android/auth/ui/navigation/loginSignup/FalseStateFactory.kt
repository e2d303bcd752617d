package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.s3_2

internal object FalseStateFactory : Function0<MutableState<Boolean>> {
        /**
         * Each call returns a new state that starts at false.
         */
        override fun invoke(): MutableState<Boolean> = m0_2.w(false, s3_2.a)
    }
