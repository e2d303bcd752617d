package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Makes the grid item span the full line
object GridItemKeyProviderB : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * maxLineSpan is the current column count, so the item never shares a row.
     */
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}
