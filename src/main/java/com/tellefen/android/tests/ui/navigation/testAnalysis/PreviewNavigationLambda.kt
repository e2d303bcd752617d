/*
 * Callback that first hands the group's questions to the shared TestAnalysisViewModel, then
 * navigates to the "test-analysis/preview" route with options built from NavOptionsLambda. Both
 * steps run on every invocation.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import com.tellefen.android.tests.ui.navigation.testAnalysis.TestAnalysisGroupFragment.AnalysisItem.AnalysisGroupEntry
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel

class PreviewNavigationLambda(
    private val navController: androidx.navigation.i_2,
    private val analysisGroup: AnalysisGroupEntry,
    private val analysisViewModel: TestAnalysisViewModel
) : () -> Unit {
    override fun invoke() {
        analysisViewModel.updateQuestions(analysisGroup.questions)

        // NavOptionsLambda is a singleton, so every invocation passes the same options callback to
        // tf.c_2.q.
        androidx.navigation.i_2.q(
            navController,
            "test-analysis/preview",
            tf.c_2.q(NavOptionsLambda),
            4
        )
    }
}
