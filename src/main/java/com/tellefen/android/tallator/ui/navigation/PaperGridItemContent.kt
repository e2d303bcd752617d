/*
 * Composable callable for one cell in a lazy grid. It looks up the paper at index i and passes it
 * to PaperCard with the fragment's paperId, viewModel and the nav controller.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.exam.catalog.Paper

// Grid cell content for a single paper.
class PaperGridItemContent(
    private val items: List<Paper>,
    private val fragment: PapersFragment,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) {
        // i must lie in 0 until items.size, or the list lookup throws.
        PaperCard(items[i], fragment.paperId, fragment.viewModel, navController)
    }
}
