package com.tellefen.android.auth.ui.navigation.loginSignup

import session.AuthSessionManager

internal class ResetLoginStateAction(
        private val fragment: LoginFragment,
    ) : Function0<Unit> {
        override fun invoke() {
            // Drops any pending login before asking the session manager for the profile again.
            fragment.pendingLogin = null
            fragment.onProfileRequested()
            AuthSessionManager.getInstance().getUserProfile(fragment)
        }
    }
