/*
 * Action that starts loading metadata statistics for the fragment's "id" argument inside the view
 * model's coroutine scope.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoadStatsAction(private val fragment: MetadataPYQStatsFragment) : () -> Unit {
    override fun invoke() {
        val model =
            fragment.viewModel
        // requireArguments throws when there are no arguments, and !! throws when "id" is absent.
        val id = fragment.requireArguments().getString("id")!!
        // The load runs in viewModelScope, so it is tied to the view model's lifetime.
        model.viewModelScope.launch {
            LoadMetadataStatsContinuation(
                model,
                id
            )(this)
        }
    }
}
