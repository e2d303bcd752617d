/*
 * Launches LoadSupportsCoroutine for the fragment's phone view model on the main dispatcher in
 * viewModelScope; it serves as the country list's retry action.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RetryPhoneLambda(private val fragment: PhoneVerificationFragment) : () -> Unit {
        override fun invoke() {
            val vm = fragment.phoneViewModel
            vm.viewModelScope.launch(Dispatchers.Main) { LoadSupportsCoroutine(vm)() }
        }
    }
