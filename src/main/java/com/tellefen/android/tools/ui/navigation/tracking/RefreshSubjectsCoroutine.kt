/*
 * Coroutine body that calls refreshStatus on the tracking view model and ignores its
 * CoroutineScope argument.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import kotlinx.coroutines.CoroutineScope

internal class RefreshSubjectsCoroutine(
    private val viewModel: TrackingHomeFragment.TrackingViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.refreshStatus()
    }
}
