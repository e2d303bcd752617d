/*
 * Refreshes the navigation items each time the session state or the subtitle flow emits and the
 * session counts as loaded; the subtitle value itself is not used.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import utils.isLoaded

internal suspend fun NavigationFragment.observeNavigation() {
    testViewModel
        .stateFlowReadOnly
        .combine(testViewModel.subtitleFlow) { sessionResult, subtitleResult ->
            Pair(sessionResult, subtitleResult)
        }
        .collect { pair ->
            if (isLoaded(pair.first)) {
                viewModel.computeItems(true)
            }
        }
}
