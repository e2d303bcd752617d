/*
 * Renders the web-version banner inside a Material Card as a lazy grid item, passing the fragment
 * along for its visit-now action.
 */
package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable

class WebVersionItemRenderer(private val fragment: HomeFragment) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
            Card { WebVersionContent(fragment)() }
    }
}
