/*
 * Adds newly chosen paper names to the selected-papers state and then reapplies the filter for one
 * pager page through the fragment's view model.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState
import com.tellefen.android.core.models.QuestionType
import kotlin.jvm.internal.Lambda
import com.tellefen.android.tallator.ui.navigation.SelectedFilterPredicate as QuestionFilterPredicate2

class PersonalizePapersUpdater(
    private val fragment: PersonalizeFragment,
    private val pagerPosition: Int,
    private val selectedPapers: MutableState<List<String>>,
    private val selectedQTypes: MutableState<List<QuestionType>>
) : Lambda<Unit>(1), (List<String>) -> Unit {
    override fun invoke(p1: List<String>) {
        // Merging through a set keeps a paper that is already selected only once. Existing entries
        // stay first, in their old order, and new ones follow.
        val remPapersSet = selectedPapers.value.toMutableSet()
        remPapersSet.addAll(p1)
        selectedPapers.value = remPapersSet.toList()
        // The predicate gets the state holders themselves rather than the lists they hold at this
        // moment.
        fragment.viewModel.applyFilter(
            pagerPosition,
            QuestionFilterPredicate2(
                selectedPapers,
                selectedQTypes
            )
        )
    }
}
