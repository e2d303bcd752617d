/*
 * Click handler for the dialog's confirm button. It launches TestAnalysisCoroutine in the scope
 * LifecycleScopes gives for the dialog's viewLifecycleOwner, so the click returns before that work
 * completes.
 */
package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.tests.models.TestModel
import extensions.LifecycleScopes
import kotlinx.coroutines.launch

class TestAnalysisDialogContent(
    private val dialog: CheckTestStatusDialog,
    private val testAnalysisMetadata: TestModel,
) : () -> Unit {
    override fun invoke() {
        val viewLifecycleOwner = dialog.viewLifecycleOwner
        LifecycleScopes.lifecycleScope(viewLifecycleOwner).launch {
            TestAnalysisCoroutine(testAnalysisMetadata, dialog)
        }
    }
}
