/*
 * Starts loading a test by passing the fragment's "id" argument, or an empty string if absent,
 * plus its testViewModel value, to loadTest.
 */
package com.tellefen.android.tests.ui.navigation

class PrepareTestInitializer(val fragment: PrepareTestFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.run {
            loadTest(
                fragment.requireArguments().getString("id", ""),
                fragment.testViewModel.value
            )
        }
    }
}
