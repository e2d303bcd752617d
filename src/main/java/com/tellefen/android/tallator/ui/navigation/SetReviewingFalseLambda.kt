/*
 * Sets isReviewing in the view model to false, and SetReviewingTrueLambda sets it back to true.
 */
package com.tellefen.android.tallator.ui.navigation

class SetReviewingFalseLambda(
    private val fragment: PrepareTestOrPracticeFragment,
) : () -> Unit {
    override operator fun invoke() {
        this.fragment.viewModel.isReviewing.value = false
    }
}
