/*
 * Suspending action that deletes one analysis through AnalysisRepository and then removes the same
 * TestModel from the dialog's view model. The local list therefore changes only after the
 * repository call returns without throwing.
 */
package com.tellefen.android.tests.ui.navigation

import android.widget.Toast
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tests.models.TestModel
import kotlinx.coroutines.CoroutineScope
import repository.AnalysisRepository

class DeleteAnalysisAction(private val analysisMetadata: TestModel,
                           private val dialog: CheckTestStatusDialog) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            AnalysisRepository.deleteAnalysis(analysisMetadata.id)
            dialog.viewModel.value.deleteAnalysis(analysisMetadata)
        } catch (e: ServiceException) {
            Toast.makeText(dialog.requireContext(), e.message, Toast.LENGTH_SHORT).show()
        }
    }
}
