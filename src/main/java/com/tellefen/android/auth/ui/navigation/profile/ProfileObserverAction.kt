package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.ui.graphics.d0_2
import service.AuthService

class ProfileObserverAction(
    private val fragment: UserProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        // The cast throws if the stored value is not an AuthService.
        val authService = fragment.lazyUserStore.value as AuthService
        val callback = d0_2(10, fragment)
        // Each invoke registers one more callback.
        authService.callbacks().register(callback)
    }
}
