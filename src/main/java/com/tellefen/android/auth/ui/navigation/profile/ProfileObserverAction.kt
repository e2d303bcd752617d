package com.tellefen.android.auth.ui.navigation.profile

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ProfileObserverAction(
    private val fragment: UserProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        // With the reCAPTCHA token, a reset code is mailed and the change-password screen opens.
        fragment.lazyUserStore.value.authenticate().addOnCompleteListener { task ->
            fragment.lifecycleScope.launch { fragment.ChangePasswordSuspend(task) }
        }
    }
}
