/*
 * Click action that starts the view model's changeEmail load in viewModelScope, so the load
 * survives view recreation and stops when the view model is cleared.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.lifecycle.viewModelScope

internal class ChangeEmailCollectAction(
    private val fragment: UserProfileChangeEmailFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val coroutineScope = viewModel.viewModelScope

        viewModel.changeEmail.load(coroutineScope)
    }
}
