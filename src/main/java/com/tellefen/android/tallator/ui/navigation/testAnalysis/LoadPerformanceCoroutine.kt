/*
 * Reads the view model's question groups on the caller's dispatcher and computes performance on
 * Dispatchers.Default.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.runtime.MutableState
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.models.calculatePerformance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPerformance(viewModel: TestAnalysisFragment.TestAnalysisViewModel, performance: MutableState<TallaTorTest.Performance>) {
    val groups = viewModel.questionGroups
    // The assignment runs after withContext returns, back on the caller's dispatcher, and the
    // state write lets Compose readers recompose.
    performance.value = withContext(Dispatchers.Default) {
        calculatePerformance(groups)
    }
}
