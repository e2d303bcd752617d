package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Sets [allSelected] to whether every paper is selected.
 */
fun updateAllSelectedState(
  selectedPapers: MutableState<List<String>>,
  totalPapers: MutableIntState,
  allSelected: MutableState<Boolean>
) {
  // Only the sizes are compared, so duplicate ids count separately. With zero total papers, an
  // empty selection counts as all selected.
  allSelected.value = selectedPapers.value.size == totalPapers.intValue
}
