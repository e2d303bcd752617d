package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.tellefen.android.tallator.ui.components.TallaTorItem

/**
 * Grid item showing the past-year question entry from the fragment's view model.
 */
class TallaTorItemContent(
    private val homeFragment: HomeFragment,
    private val navController: NavController
) :
        Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, int: Int) {
        // Skipped when the flags report unchanged inputs and the composer allows it. Otherwise
        // pyqViewModel.value is read on each recomposition.
        if ((int and 81) != 16 || !composer.skipping) {
            TallaTorItem(homeFragment.pyqViewModel.value, navController = navController)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
