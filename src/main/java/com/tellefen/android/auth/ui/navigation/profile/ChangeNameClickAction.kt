/*
 * Click action that navigates to the "auth-profile-change-name" route with
 * DefaultNavigationOptions2, so a repeated tap reuses that destination when it is already on top.
 */
package com.tellefen.android.auth.ui.navigation.profile

import com.tellefen.android.design.navigateWithOptions
import androidx.navigation.fragment.findNavController

internal class ChangeNameClickAction(
    private val fragment: UserProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateWithOptions("auth-profile-change-name", DefaultNavigationOptions2)
    }
}
