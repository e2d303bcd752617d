package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Makes the grid item span the full line
object GridItemKeyProvider : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * maxLineSpan is the current column count, so on two columns the span is 2.
     */
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}
