/*
 * Sets the view model's chapterOrder to the string "1" when invoked and does nothing else.
 */
package com.tellefen.android.tallator.ui.navigation

class ResetLevelToOneLambda(
    private val fragment: PrepareTestOrPracticeFragment,
) : () -> Unit {
    override operator fun invoke() {
        this.fragment.viewModel.chapterOrder.value = "1"
    }
}
