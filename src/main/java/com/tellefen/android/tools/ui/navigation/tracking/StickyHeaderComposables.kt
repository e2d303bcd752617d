/*
 * Holds a single stored composable lambda that renders TrackOverview as a lazy-list item, reused
 * by every caller.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.tellefen.android.tools.ui.TrackOverview

internal object StickyHeaderComposables {
    val chapterStickyHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        TrackOverview()
    }
}
