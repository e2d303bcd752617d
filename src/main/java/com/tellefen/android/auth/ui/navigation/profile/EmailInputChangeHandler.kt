/*
 * Input handler that stores each new text in the view model's mobileNumber, with surrounding
 * whitespace trimmed.
 */
package com.tellefen.android.auth.ui.navigation.profile

internal class EmailInputChangeHandler(
    private val fragment: UserProfileChangeEmailFragment
) : (String) -> Unit {
    override fun invoke(
        it: String
    ) {
        val viewModel = fragment.viewModel
        viewModel.mobileNumber = it.trim()
    }
}
