/*
 * Click action that navigates to the "auth-profile-change-picture" route with
 * DefaultNavigationOptions. The NavController is looked up from the fragment at click time.
 */
package com.tellefen.android.auth.ui.navigation.profile

import com.tellefen.android.design.navigateWithOptions
import androidx.navigation.fragment.findNavController

internal class OnChangePictureClick(
    private val fragment: UserProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateWithOptions("auth-profile-change-picture", DefaultNavigationOptions)
    }
}
