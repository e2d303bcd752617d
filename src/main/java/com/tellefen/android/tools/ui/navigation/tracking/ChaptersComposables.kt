/*
 * Holds one stored composable lambda that draws TrackOverview as a lazy-list item, so callers
 * share a single instance.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.tellefen.android.tools.ui.TrackOverview

internal object ChaptersComposables {
    val chaptersStickyHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        TrackOverview()
    }
}
