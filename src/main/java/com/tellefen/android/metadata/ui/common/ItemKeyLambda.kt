package com.tellefen.android.metadata.ui.common

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope as c0_2
import androidx.compose.foundation.lazy.grid.GridItemSpan as c_2

/**
 * The key is the value of idx.maxLineSpan wrapped in c_2.
 */
object ItemKeyLambda : (c0_2) -> Any {
    override fun invoke(idx: c0_2): Any {
        return c_2(
            idx.maxLineSpan,
        )
    }
}
