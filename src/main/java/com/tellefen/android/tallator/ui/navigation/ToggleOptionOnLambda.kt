/*
 * Sets includeAnswered from the switch value and clears includeFlagged when answered turns on,
 * then reloads the questions for the fragment's content.
 */
package com.tellefen.android.tallator.ui.navigation

class ToggleOptionOnLambda(
    private val fragment: PrepareTestOrPracticeFragment,
) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        this.fragment.viewModel.includeAnswered.value = p1
        if (p1) {
            this.fragment.viewModel.includeFlagged.value = false
        }
        // contentId.value must hold a String, or the cast throws before loading.
        this.fragment.viewModel.loadQuestions(fragment.contentId.value as String, true)
    }
}
