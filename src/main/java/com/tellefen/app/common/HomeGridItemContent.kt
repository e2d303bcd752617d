/*
 * Renders one lazy grid cell: it takes the grid index, looks up the item at that position in the
 * captured list and draws it through the fragment's ScreenContent with the navigation controller.
 */
package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import features.FeatureCard as HomeItem

class HomeGridItemContent(
    private val items: List<HomeItem>,
    private val fragment: HomeFragment,
    private val navController: NavController,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    public override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
            // The index must lie within items; an out-of-range index throws
            // IndexOutOfBoundsException.
            val item = items[index]
            fragment.ScreenContent(item, navController)
    }
}
