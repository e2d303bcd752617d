/*
 * Callback that calls b() on the back-pressed dispatcher of the fragment's activity.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

class BackPressLambda(private val fragment: TestAnalysisGroupFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.b()
    }
}
