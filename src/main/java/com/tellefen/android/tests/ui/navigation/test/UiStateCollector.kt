package com.tellefen.android.tests.ui.navigation.test

import com.tellefen.android.core.ui.UiState
import g9.isConnected
import k0.isSuccess
import kotlinx.coroutines.launch
import kotlinx.coroutines.s0_2
import mf.scope

/**
 * Updates the fragment's connectivity flag for each state and starts the
 * navigation view model's work once the state is ready.
 */
class UiStateCollector(
    private val fragment: TestNavigationFragment
) : suspend (UiState<*>) -> Unit {

    override suspend fun invoke(uiState: UiState<*>) {
        // Non-successful states always count as offline, without querying the device.
        val isConnected =
            if (uiState.status.isSuccess()) fragment.requireContext().isConnected()
            else false

        with(fragment) {
            isOnline.value = isConnected
            with(fragmentViewModel) {
                // A refresh is launched for every successful state, not only the first one.
                if (uiState.status.isSuccess()) {
                    scope.launch(s0_2.a) {
                        refresh(true)
                    }
                }
            }
        }
    }
}
