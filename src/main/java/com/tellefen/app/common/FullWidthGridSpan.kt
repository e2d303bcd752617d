/*
 * A grid span callback that stretches an item across every column of its line, whatever the column
 * count.
 */
package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object FullWidthGridSpan : Function1<LazyGridItemSpanScope, GridItemSpan> {
    override fun invoke(
        scope: LazyGridItemSpanScope
    ): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}
