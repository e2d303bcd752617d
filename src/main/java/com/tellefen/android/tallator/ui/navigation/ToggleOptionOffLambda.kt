/*
 * Sets includeFlagged from the switch value and clears includeAnswered when flagged turns on, then
 * reloads the questions for the fragment's content.
 */
package com.tellefen.android.tallator.ui.navigation

class ToggleOptionOffLambda(
    private val fragment: PrepareTestOrPracticeFragment,
) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        this.fragment.viewModel.includeFlagged.value = p1
        if (p1) {
            this.fragment.viewModel.includeAnswered.value = false
        }
        // contentId.value must hold a String, or the cast throws before loading.
        this.fragment.viewModel.loadQuestions(fragment.contentId.value as String, true)
    }
}
