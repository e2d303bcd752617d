/*
 * Click action that writes the string "2" into the view model's status state.
 */
package com.tellefen.android.tallator.ui.navigation

internal class SetStatusTwoAction(private val fragment: PrepareTestOrPracticeFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.statusState().value = "2"
    }
}
