package com.tellefen.android.auth.ui.navigation.loginSignup

import lifecycle.LifecycleScopes

/**
 * Launches LoadSupportsCoroutine in the view model's scope, so the work is tied to the view model
 * rather than to this fragment.
 */
internal class RetryPhoneLambda(private val fragment: PhoneVerificationFragment) : () -> Unit {
        override fun invoke() {
            val vm = fragment.phoneViewModel
            kotlinx.coroutines.i0_2.t(
                LifecycleScopes.viewModelScope(vm),
                kotlinx.coroutines.s0_2.b,
                null,
                LoadSupportsCoroutine(vm, null),
                2,
            )
        }
    }
