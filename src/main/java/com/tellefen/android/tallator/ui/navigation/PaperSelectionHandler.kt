package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState

/**
 * Selects every paper when switched on, clears the selection when switched off, then recomputes.
 */
class PaperSelectionHandler(
    private val papers: MutableState<List<Pair<Int, List<Pair<String, Int>>>>?>,
    private val selectedPapers: MutableState<List<String>>,
    private val compute: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        selectedPapers.value =
            if (value) {
                // Only the String of each pair is kept and the Int dropped; null papers yield an
                // empty selection.
                papers.value?.flatMap { entry -> entry.second.map { (value, _) -> value } }
                    ?.toList()
                    .orEmpty()
            } else {
                emptyList()
            }
        // Runs after the assignment in both branches, so compute sees the new selection.
        compute()
    }
}
