/*
 * Exposes the fragment's requestVerification call as a no-argument function value.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

class PhoneVerificationAction(private val fragment: PhoneVerificationFragment) : Function0<Unit> {

    override fun invoke() {

        fragment.requestVerification()

    }
}
