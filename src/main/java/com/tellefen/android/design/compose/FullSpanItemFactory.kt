/*
 * Span provider for lazy grid items that makes an item fill the whole row, using maxLineSpan from
 * the scope.
 */
package com.tellefen.android.design.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object FullSpanItemFactory : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope): GridItemSpan {
        val span = p1.maxLineSpan
        return GridItemSpan(span)
    }
}
