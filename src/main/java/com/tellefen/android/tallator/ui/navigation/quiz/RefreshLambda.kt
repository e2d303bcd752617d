/*
 * Launches the home view model's suspend refresh in viewModelScope and returns at once; clearing
 * the view model cancels it.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshLambda(private val fragment: QuizHomeFragment) : () -> Unit {
    override fun invoke() {
        val viewModel: QuizHomeFragment.QuizViewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.refresh() }
    }
}
