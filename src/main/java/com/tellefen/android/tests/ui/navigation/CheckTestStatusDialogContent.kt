/*
 * Draws the confirm button of the check test status dialog, with its label from
 * NavigationComposables.confirmButtonLambda. A click runs TestAnalysisDialogContent, which
 * launches TestAnalysisCoroutine for the given test.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.tellefen.android.tests.models.TestModel

class CheckTestStatusDialogContent(
    private val dialog: CheckTestStatusDialog,
    private val testAnalysisMetadata: TestModel,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = TestAnalysisDialogContent(dialog, testAnalysisMetadata),
            content = NavigationComposables.confirmButtonLambda,
        )
    }
}
