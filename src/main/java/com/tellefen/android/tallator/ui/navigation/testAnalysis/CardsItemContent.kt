/*
 * Lazy-list item body that draws the cards section from the fragment's view model and navigates
 * through the given controller.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController

class CardsItemContent(private val navController: NavController, private val fragment: TestAnalysisFragment) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(thisItem: LazyItemScope, composer: Composer, changed: Int) {
        // Redraws unless the masked change flags equal 16 and the composer may skip. For example,
        // changed = 16 with skipping true goes to skipToGroupEnd.
        if (changed and 0x51 != 16 || !composer.skipping) {
            TestAnalysisFragment.cardsSection(
                navController,
                fragment.viewModel,
                composer,
                456
            )
            return
        }
        composer.skipToGroupEnd()
    }
}
