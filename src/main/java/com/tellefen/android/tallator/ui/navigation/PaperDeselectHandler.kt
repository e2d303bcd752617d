/*
 * Callback that drops the given paper ids from the shared selection, then reapplies the question
 * filter for one pager page using the updated paper and question-type selections.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState
import com.tellefen.android.core.models.QuestionType
import com.tellefen.android.tallator.ui.navigation.SelectedFilterPredicate as QuestionFilterPredicate

class PaperDeselectHandler(
  private val fragment: PersonalizeFragment,
  private val pagerPosition: Int,
  private val selectedPapers: MutableState<List<String>>,
  private val selectedQTypes: MutableState<List<QuestionType>>
) : Function1<List<String>, Unit> {
  override fun invoke(ids: List<String>) {
    val current = selectedPapers.value.toMutableList()
    // Every entry found in ids is removed, so [a, b, c] minus [b] leaves [a, c], and ids that are
    // not selected are ignored.
    current.removeAll(ids)
    selectedPapers.value = current

    val predicate = QuestionFilterPredicate(
      selectedPapers,
      selectedQTypes
    )

    fragment.apply {
      viewModel.applyFilter(
        pagerPosition,
        predicate
      )
    }
  }
}
