/*
 * Span provider for a lazy grid that gives every item a span of 2, whatever scope it is called
 * with.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class FullSpanGridItem : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(2)
    }

    companion object {
        /**
         * A single shared instance, since the result never depends on the scope.
         */
        @JvmField
        val ITEM = FullSpanGridItem()
    }
}
