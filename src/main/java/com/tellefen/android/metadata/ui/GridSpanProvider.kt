package com.tellefen.android.metadata.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope as c0_2
import androidx.compose.foundation.lazy.grid.GridItemSpan as c_2

/**
 * Every item gets the same span, taken from the scope's maxLineSpan; the item itself is never looked at.
 */
object GridSpanProvider : (c0_2) -> c_2 {
    override fun invoke(it: c0_2): c_2 {
        return c_2(it.maxLineSpan);
    }
}
