/*
 * Span function that makes every lazy grid item fill a whole line.
 */
package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object LazyGridItemFactory : Function1<LazyGridItemSpanScope, GridItemSpan> {
    public override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        // maxLineSpan is the line's full width in cells; in a 3-column grid the span is 3.
        val span: Int = scope.maxLineSpan

        return GridItemSpan(span)
    }
}
