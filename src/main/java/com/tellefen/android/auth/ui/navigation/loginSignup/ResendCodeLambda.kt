/*
 * Launches LoadDefaultInfoCoroutine for the fragment's phone view model on the main dispatcher in
 * viewModelScope, so the work ends when the view model is cleared.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ResendCodeLambda(private val fragment: PhoneVerificationFragment) : () -> Unit {
        override fun invoke() {
            val vm = fragment.phoneViewModel
            vm.viewModelScope.launch(Dispatchers.Main) { LoadDefaultInfoCoroutine(vm)() }
        }
    }
