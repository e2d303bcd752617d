/*
 * Deletes a saved test through AnalysisRepository and then refreshes the paged list so the list
 * reloads. A service failure shows a long toast instead.
 */
package com.tellefen.android.tallator.ui.navigation.test

import analysis.AnalysisRepository
import android.content.Context
import android.widget.Toast
import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tests.models.TestModel
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class DeleteTestCoroutine(
    private val myTest: TestModel,
    private val flow: LazyPagingItems<*>,
    private val context: Context
) {
    /**
     * As a CoroutineScope extension, isActive below refers to the caller's scope.
     */
    suspend operator fun CoroutineScope.invoke() {
        try {
            AnalysisRepository.deleteTest(myTest.id)
            // Runs only after a successful delete, because a thrown ServiceException skips it.
            flow.refresh()
        } catch (e: ServiceException) {
            // No toast is shown if the scope was cancelled. The exception message is used, falling
            // back to a generic error string.
            if (isActive) Toast.makeText(
                context,
                e.message ?: context
                    .getString(R.string.http_unknown_error_description),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
