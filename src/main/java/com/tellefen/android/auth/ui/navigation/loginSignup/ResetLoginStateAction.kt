/*
 * Clears the fragment's stored Truecaller profile, sets Truecaller up again, then asks the client
 * for the user profile, passing the fragment.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import truecaller.TruecallerClient

internal class ResetLoginStateAction(
        private val fragment: LoginFragment,
    ) : Function0<Unit> {
        override fun invoke() {
            fragment.trueProfile = null
            fragment.setupTruecaller()
            TruecallerClient.getInstance().getUserProfile(fragment)
        }
    }
