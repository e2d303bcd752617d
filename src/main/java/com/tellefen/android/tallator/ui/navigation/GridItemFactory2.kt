/*
 * Span lambda for lazy grid items that makes every item it is applied to occupy two cells,
 * whatever the scope.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object GridItemFactory2 : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(2)
    }
}
