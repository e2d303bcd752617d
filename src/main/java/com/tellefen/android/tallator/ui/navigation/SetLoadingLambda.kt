/*
 * Forwards each Boolean it receives into the view model's isLoading state unchanged.
 */
package com.tellefen.android.tallator.ui.navigation

class SetLoadingLambda(
    private val fragment: PrepareTestOrPracticeFragment,
) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        fragment.viewModel.isLoading.value = p1
    }
}
