package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.runtime.s3_2

object MutableStateInitializer : () -> Any? {

    override fun invoke(): Any? {
        // Each call passes null as the starting value, so no middle-name error shows at first.
        return androidx.compose.runtime.m0_2.w(null, s3_2.a)
    }
}
