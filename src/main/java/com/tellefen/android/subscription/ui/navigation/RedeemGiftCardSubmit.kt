/*
 * Acts on the current gift card code and pin: it starts a verification load with both values once
 * they are long enough, and otherwise stops any running request and returns the resource to its
 * initial state.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ui.UiState
import kotlinx.coroutines.CoroutineScope

class RedeemGiftCardSubmit(
    private val pin: MutableState<String>,
    private val code: MutableState<String>,
    private val fragment: RedeemGiftCardFragment
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A code needs at least 16 characters and a pin at least 6; for example, a 15-character
        // code with a 6-digit pin takes the reset branch.
        if (pin.value.length < 6 || code.value.length < 16) {
            // Incomplete input: stop any running request and reset the state
            fragment.viewModel.resource.job?.cancel(null)
            val resource = fragment.viewModel.resource
            // Rebuilds the state from the resource's own initial data and status, so nothing from
            // an earlier load is still shown.
            resource.state.value = UiState(resource.initialData, resource.initialStatus, null)
        } else {
            // The load runs in the view model's scope, not in the receiver scope p1, with the
            // inputs passed under the keys "code" and "pin".
            fragment.viewModel.resource.load(
                fragment.viewModel.viewModelScope,
                bundleOf("code" to code.value, "pin" to pin.value)
            )
        }
    }
}
