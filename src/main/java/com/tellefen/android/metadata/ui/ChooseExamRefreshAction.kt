/*
 * Reloads the fragment's exam list, running the load in the view model's scope rather than the
 * caller's.
 */
package com.tellefen.android.metadata.ui

import androidx.lifecycle.viewModelScope

internal class ChooseExamRefreshAction(
    private val fragment: ChooseExamFragment,
) : Function0<Unit> {

    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.exams.load(viewModel.viewModelScope)
    }
}
