/*
 * Builds the tracking home list: a sticky header, then one row per subject. Keys, content types
 * and row content all come from the same subject list and share the tracking state.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.exam.catalog.Subject
import progress.TrackingItem

@OptIn(ExperimentalFoundationApi::class)
internal class TrackingHomeLazyContent(
    private val dataDelegate: State<List<Subject>>,
    private val trackingDataDelegate: State<List<TrackingItem>>,
    private val fragment: TrackingHomeFragment
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        with(p1) {
            stickyHeader(null, null, ComposableSingletons.TrackingHomeFragmentKt.stickyHeaderContent)
            // Reading the list once keeps the count and the three lambdas on one snapshot.
            val value = dataDelegate.value
            items(value.size, TrackingItemKey(value), TrackingItemContentType(value), composableLambdaInstance(-632812321, true, TrackingHomeItemContent(value, trackingDataDelegate, fragment)))
        }
    }

}
