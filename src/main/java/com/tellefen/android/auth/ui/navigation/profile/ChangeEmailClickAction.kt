/*
 * A click handler that sends the given profile fragment's navigation controller to the
 * change-email route string.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.navigation.fragment.findNavController
import com.tellefen.android.design.navigate

class ChangeEmailClickAction(
    private val fragment: UserProfileFragment,
) : () -> Unit {
    override operator fun invoke() {
        fragment.findNavController().navigate("auth-profile-change-email")
    }
}
