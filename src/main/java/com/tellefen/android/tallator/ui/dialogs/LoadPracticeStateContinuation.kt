package com.tellefen.android.tallator.ui.dialogs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

// Stops a load still running before a new one starts.
internal suspend fun CoroutineScope.loadPracticeState(viewModel: PracticeResumeOrStartOverDialog.ViewModel, id: String) {

  // Waiting for cancellation to finish stops two loads writing state.
  viewModel.job?.cancelAndJoin()

  viewModel.job = launch { loadFromStorage(viewModel, id) }
}
