/*
 * Click handler that starts navigation to the personalize flow in a coroutine. invoke returns at
 * once, while PersonalizeTestNavigator later runs with the fragment, view and state.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchPersonalizeAction(
    private val composeView: ComposeView,
    private val state: PersonalizeFragment.PersonalizeViewModel.State,
    private val fragment: PersonalizeFragment,
    private val scope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {

        scope.launch {
            with(PersonalizeTestNavigator) { navigate(fragment, composeView, state) }
        }

    }
}
