package com.tellefen.android.auth.ui.navigation.profile

import com.tellefen.android.design.navigateWithOptions
import ui.interop.InteropUtils

internal class OnChangePictureClick(
    private val fragment: UserProfileFragment
) : () -> Unit {
    /**
     * Opens the picture change screen using DefaultNavigationOptions.
     */
    override fun invoke() {
        InteropUtils.findNavController(fragment).navigateWithOptions("auth-profile-change-picture", DefaultNavigationOptions)
    }
}
