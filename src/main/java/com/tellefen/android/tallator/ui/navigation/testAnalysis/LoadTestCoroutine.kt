/*
 * Starts loading for the analysis screen. It sets the loading state, then uses the test it was
 * given or looks one up by the view model's testID. It then hands that test's sections to
 * LoadQuestionsCoroutine on the IO dispatcher.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.impl.TestsImpl
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisFragment.TestAnalysisViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadTestCoroutine(
    private val viewModel: TestAnalysisViewModel,
    private val test: TallaTorTest?
) {

    suspend fun run() {
        viewModel.state.value = UiState.loading()
        try {
            // Passing a test skips the lookup entirely.
            val localTest = test ?: TestsImpl.instance.getTestById(viewModel.testID, false)
            if (localTest != null) {
                withContext(Dispatchers.IO) {
                    LoadQuestionsCoroutine(viewModel, localTest, localTest.sections).run()
                }
            } else {
                // A null lookup result becomes a not-found error state instead of an exception.
                viewModel.state.value = UiState.error(ServiceException("not-found"))
            }
        } catch (e: ServiceException) {
            viewModel.state.value = UiState.error(e)
        }
    }


}
