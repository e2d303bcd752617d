/*
 * Passes the fragment's "testId" argument to its view model, or null when the arguments or the key
 * are absent.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

class ArgumentsTestIdLoader(
    private val fragment: TestAnalysisFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.setTestId(
            fragment.arguments?.getString("testId")
        )
    }
}
