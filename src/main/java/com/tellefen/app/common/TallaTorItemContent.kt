/*
 * Shows the sync status screen, built from the home fragment's view model, as a grid item and
 * gives it the navigation controller.
 */
package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.tellefen.android.tallator.ui.components.SyncStatusScreen

class TallaTorItemContent(
    private val homeFragment: HomeFragment,
    private val navController: NavController
) :
        @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // pyqViewModel.value is read on each recomposition.
            SyncStatusScreen(homeFragment.pyqViewModel.value, navController = navController)
    }
}
