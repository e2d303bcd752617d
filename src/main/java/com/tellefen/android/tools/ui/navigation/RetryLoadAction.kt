/*
 * Starts a new groups load in the view model's scope, tying it to the view model's lifetime rather
 * than the fragment's view.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ui.load

internal class RetryLoadAction(
    private val fragment: TaskGroupsFragment
) : Function0<Unit> {
    override
    fun invoke() {
        fragment.viewModel.groups.load(fragment.viewModel.viewModelScope)
    }
}
