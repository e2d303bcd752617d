package com.tellefen.android.auth.ui.navigation.loginSignup

import lifecycle.LifecycleScopes

/**
 * Launches LoadDefaultInfoCoroutine in the view model's scope; nothing here sends a code itself.
 */
internal class ResendCodeLambda(private val fragment: PhoneVerificationFragment) : () -> Unit {
        override fun invoke() {
            val vm = fragment.phoneViewModel
            kotlinx.coroutines.i0_2.t(
                LifecycleScopes.viewModelScope(vm),
                kotlinx.coroutines.s0_2.b,
                null,
                LoadDefaultInfoCoroutine(vm, null),
                2,
            )
        }
    }
