/*
 * On click, launches the fragment's suspending sign-out in its view lifecycle scope, so the work
 * is cancelled when the view is destroyed.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ViewLifecycleCollector(private val fragment: UserProfileFragment) : () -> Unit {

    override fun invoke() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch { fragment.SignOutSuspend(this) }
    }
}
