package com.tellefen.android.auth.ui.navigation.profile

import com.tellefen.android.core.ui.UiResource
import scopes.LifecycleScopes

internal class ChangeEmailCollectAction(
    private val fragment: UserProfileChangeEmailFragment
) : () -> Unit {
    /**
     * The changeEmail resource is collected in the view model's scope, not in the fragment's view
     * lifecycle.
     */
    override fun invoke() {
        val viewModel = UserProfileChangeEmailFragment.getViewModel(fragment)
        val coroutineScope = LifecycleScopes.viewModelScope(viewModel)

        UiResource.collect(viewModel.changeEmail, coroutineScope)
    }
}
