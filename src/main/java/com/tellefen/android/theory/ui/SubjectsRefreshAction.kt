/*
 * Acts as a no-argument callback that reloads the subjects by launching SubjectsLoadContinuation
 * on the IO dispatcher in the fragment's view model scope.
 */
package com.tellefen.android.theory.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lifecycle.LifecycleScopes

internal class SubjectsRefreshAction(private val fragment: SubjectsFragment) :
    Function0<Unit> {
    override fun invoke() {
        with(fragment.viewModel.value) {
            LifecycleScopes.viewModelScope(this).launch(
                Dispatchers.IO, block = SubjectsLoadContinuation(this, null)
            )
        }
    }
}
