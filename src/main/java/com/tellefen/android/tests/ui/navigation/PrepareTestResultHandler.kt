/*
 * Stores the Boolean in viewModel.isSubmitted, then calls loadTest with the fragment's "id"
 * argument, or an empty string when absent.
 */
package com.tellefen.android.tests.ui.navigation

internal class PrepareTestResultHandler(
    private val fragment: PrepareTestFragment
) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        fragment.viewModel.isSubmitted.value = isActive
        fragment.viewModel.loadTest(fragment.requireArguments().getString("id", ""), fragment.testViewModel.value)
    }
}
