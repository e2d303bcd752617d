/*
 * Sends each stateFlow value to updateSubjectState; collectLatest cancels an unfinished update
 * when a newer state arrives.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import kotlinx.coroutines.flow.collectLatest

suspend fun observeSubjectState(
    viewModel: MultipleSubjectsViewModel
) {
    viewModel.stateFlow.collectLatest { currentState ->
        updateSubjectState(viewModel, currentState)
    }
}
