/*
 * Applies a subject picked from a dropdown: stores the subject string as the view model's selected
 * tab, then closes the dropdown by setting its state to false.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.runtime.MutableState

internal class SelectSubjectLambda(
    private val fragment: QuizHomeFragment,
    private val subject: String,
    private val dropDown: MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        val defaultIndex = QuizHomeFragment.defaultIndex
        val viewModel = fragment.viewModel
        viewModel.selectedTab.value = subject
        dropDown.value = false
    }
}
