/*
 * A navigation callback that hands the current preview grouping to the analysis view model, then
 * opens the preview route.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel
import navoptions.NavOptionsFactory

internal class PreviewNavigationAction(
    private val analysisViewModel: TestAnalysisViewModel,
    private val navController: NavController,
    private val previewGroup: MutableState<Map<String, List<Question>>>
) : () -> Unit {
    override fun invoke() {
        // The state is read when the callback runs, so the latest grouping is stored before the
        // route is pushed.
        analysisViewModel.setPreviewGroup(previewGroup.value)
        navController.navigate("test-analysis/preview", NavOptionsFactory.create(NavOptionsConfig))
    }
}
