/*
 * Renders one home grid item by looking up its card by index and delegating drawing to the
 * fragment's ScreenContent along with the NavController.
 */
package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import features.FeatureCard as HomeItem

class HomeItemsContent(
    private val items: List<HomeItem>,
    private val fragment: HomeFragment,
    private val navController: NavController
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        items: LazyGridItemScope,
        index: Int,
    ) {
            // The parameter named items shadows the property, so this.items is required; index
            // must lie within the list's bounds.
            val homeItem = this.items[index]
            fragment.ScreenContent(
                homeItem,
                navController,
            )
    }
}
