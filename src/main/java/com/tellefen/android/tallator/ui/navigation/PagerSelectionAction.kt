/*
 * Applies the paper and question-type filter for one pager page through the fragment's view model.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState
import com.tellefen.android.core.models.QuestionType

class PagerSelectionAction(
    private val personalizeFragment: PersonalizeFragment,
    private val pagerPosition: Int,
    private val selectedPapersState: MutableState<List<String>>,
    private val selectedQuestionTypesState: MutableState<List<QuestionType>>
) : () -> Unit {
    override fun invoke() {
        // The predicate keeps the state holders, so it tests against whatever selection is current
        // when it runs.
        personalizeFragment.viewModel.applyFilter(
            pagerPosition,
            SelectedFilterPredicate(selectedPapersState, selectedQuestionTypesState)
        )
    }
}
