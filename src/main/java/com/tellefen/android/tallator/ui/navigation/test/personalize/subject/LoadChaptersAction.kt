/*
 * Launches LoadChaptersTask for the fragment's view model in the scope that
 * LifecycleScopes.scopeOf returns for that model; invoke returns without waiting for the task.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import kotlinx.coroutines.launch
import lifecycle.LifecycleScopes

class LoadChaptersAction(private val fragment: MultipleSubjectsFragment) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val scope = LifecycleScopes.scopeOf(viewModel)
        scope.launch(block = LoadChaptersTask(viewModel, null))
    }
}
