/*
 * Makes a grid item take every span left on its current line, e.g. two of three columns when one
 * is already filled; INSTANCE shares one stateless object.
 */
package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridItemSpanLambda : (LazyGridItemSpanScope) -> GridItemSpan {
    companion object {
        val INSTANCE = GridItemSpanLambda()
    }

    override fun invoke(p1: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(p1.maxCurrentLineSpan)
    }


}
