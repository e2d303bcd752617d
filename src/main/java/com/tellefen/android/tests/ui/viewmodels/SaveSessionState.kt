package com.tellefen.android.tests.ui.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * Returns once the new save is launched, without waiting for it to finish.
 */
internal suspend fun CoroutineScope.saveSessionState(
    viewModel: TestViewModel,
    isInterval: Boolean,
    block: () -> Unit
) {
    // Only one save runs at a time: cancel the running one before starting the next
    viewModel.saveJob?.cancelAndJoin()
    viewModel.saveJob = launch { saveSessionSyncJob(viewModel, isInterval, block) }
}
