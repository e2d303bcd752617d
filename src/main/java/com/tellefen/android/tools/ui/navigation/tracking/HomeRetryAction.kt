/*
 * Retries the home screen load by launching HomeReloadTask on the view model's scope with the IO
 * dispatcher, so the reload is cancelled when the view model is cleared.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HomeRetryAction(
    private val fragment: TrackingHomeFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO, block = HomeReloadTask(viewModel, null))
    }
}
