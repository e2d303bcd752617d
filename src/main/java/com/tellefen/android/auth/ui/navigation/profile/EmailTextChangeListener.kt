/*
 * Stores each edit of the old-email field in the view model, with leading and trailing whitespace
 * trimmed.
 */
package com.tellefen.android.auth.ui.navigation.profile

class EmailTextChangeListener(private val fragment: UserProfileChangeEmailFragment) : (String) -> Unit {

    override fun invoke(it: String) {
        val viewModel = fragment.viewModel
        viewModel.oldEmail = it.trim()
    }
}
