/*
 * Refreshes the view model's subjects in viewModelScope, so that work is cancelled when the view
 * model is cleared.
 */
package com.tellefen.android.practice.ui.navigation

import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ui.refresh

internal class SubjectsRefreshLambda(private val fragment: SubjectsFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            subjects.refresh(viewModelScope)
        }
    }
}
