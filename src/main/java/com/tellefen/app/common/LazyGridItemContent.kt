package com.tellefen.app.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/**
 * Content for a lazy grid item whose click opens the local storage guide.
 *
 * @param navController The navigation controller for handling navigation actions.
 */
class LazyGridItemContent(private val navController: NavController) : @Composable (LazyGridItemScope) -> Unit {
    @OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
    @Composable
    override fun invoke(gridCell: LazyGridItemScope) {
            var modifier: Modifier = Modifier
            modifier = modifier.fillMaxWidth(1F)

            // Clicking the item opens the local storage guide; the label text comes from
            // CommonComposables.
            Card(
                onClick = LocalStorageGuideAction(navController),
                modifier = modifier,
                elevation = 1.dp,
                content = CommonComposables.needMoreSpace,
            )
    }
}
