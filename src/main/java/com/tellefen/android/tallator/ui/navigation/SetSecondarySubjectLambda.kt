/*
 * Stores the captured subject string into the view model's selectedLanguage state when invoked.
 */
package com.tellefen.android.tallator.ui.navigation

class SetSecondarySubjectLambda(
    private val fragment: PrepareTestOrPracticeFragment,
    private val subject: String,
) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.selectedLanguage.value = subject
    }
}
