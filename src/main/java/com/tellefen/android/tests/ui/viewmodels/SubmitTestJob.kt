/*
 * Submits the current test session in order: it stores a timestamped copy in the repository, runs
 * the submit call on the IO dispatcher, clears the cached session, resets the view model, and then
 * hands the result id to the caller.
 */
package com.tellefen.android.tests.ui.viewmodels

import androidx.core.content.edit
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tests.impl.SubmitTestCoroutine
import repository.AnalysisRepository
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.submitTestJob(
    viewModel: TestViewModel,
    block: (String) -> Unit,
    errorMessage: (String) -> Unit) {
    // Only ServiceException is caught and reported, and other exceptions propagate; a failed
    // submit leaves the cached session and the view model untouched.
    try {
        // 1. Persist final session state to repository
        val session =
            viewModel.session.copy(state = viewModel.session.state.toMutableMap(), updatedAt = Date())
        AnalysisRepository.saveSession(session)

        // 2. Submit the session on the IO dispatcher
        val result = withContext(Dispatchers.IO, SubmitTestCoroutine(session.testId))

        // 3. Clear local session cache after successful submit
        TestViewModel.prefs.edit { putString("_session", null) }

        viewModel.reset()

        if (isActive) { block(result.resultId) }
    } catch (e: ServiceException) {
        if (isActive) {
            errorMessage(e.message ?: "Unknown Error")
        }
    }
}
