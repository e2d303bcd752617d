package com.tellefen.android.metadata.ui

import com.tellefen.android.core.ui.UiResource
import lifecycle.LifecycleScopes

internal class ChooseExamRefreshAction(
    private val fragment: ChooseExamFragment,
) : Function0<Unit> {

    override fun invoke() {
        val viewModel = fragment.viewModel()
        // The load runs in the view model's scope, so it is not tied to the fragment's view.
        UiResource.launch(viewModel.loadExams, LifecycleScopes.viewModelScope(viewModel))
    }
}
