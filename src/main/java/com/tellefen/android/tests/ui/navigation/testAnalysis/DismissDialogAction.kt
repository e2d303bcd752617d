/*
 * Runs as a no-argument callback that dismisses the given language dialog, allowing state loss.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

class DismissDialogAction(private val dialog: TestAnalysisPreviewFragment.ChangeLanguageDialog): () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }

}
