/*
 * Sets isReviewing in the view model to true, and SetReviewingFalseLambda clears it.
 */
package com.tellefen.android.tallator.ui.navigation

class SetReviewingTrueLambda(
    private val fragment: PrepareTestOrPracticeFragment,
) : () -> Unit {
    override operator fun invoke() {
        this.fragment.viewModel.isReviewing.value = true
    }
}
