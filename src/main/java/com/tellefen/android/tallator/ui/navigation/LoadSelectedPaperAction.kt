/*
 * Click action that asks the view model to load the paper for contentId's current value, passing
 * false; a non-String value fails the cast.
 */
package com.tellefen.android.tallator.ui.navigation

internal class LoadSelectedPaperAction(private val fragment: PrepareTestOrPracticeFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.loadSelectedPaper(fragment.contentId.value as String, false)
    }
}
