package com.tellefen.android.metadata.ui.common

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope as c0_2
import androidx.compose.foundation.lazy.grid.GridItemSpan as c_2

/**
 * Same as ItemKeyLambda: wraps idx.maxLineSpan in c_2 as the key.
 */
object ItemKeyLambdaAlt : (c0_2) -> Any {
    override fun invoke(idx: c0_2): Any {
        return c_2(
            idx.maxLineSpan,
        )
    }
}
