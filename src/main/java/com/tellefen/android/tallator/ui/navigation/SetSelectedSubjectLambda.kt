/*
 * Stores the captured subject string into the view model's selectedChapter state when invoked.
 */
package com.tellefen.android.tallator.ui.navigation

class SetSelectedSubjectLambda(
    private val fragment: PrepareTestOrPracticeFragment,
    private val subject: String,
) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.selectedChapter.value = subject
    }
}
