/*
 * Span callback for a paper grid: each paper takes one cell on tablets and two cells otherwise.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.exam.catalog.Paper

class TabletGridItemSpan(val isTablet:Boolean):Function2<LazyGridItemSpanScope, Paper, GridItemSpan> {
  override fun invoke(p1: LazyGridItemSpanScope, p2: Paper): GridItemSpan {
    return GridItemSpan(currentLineSpan = if(isTablet) 1 else 2)
  }
}
