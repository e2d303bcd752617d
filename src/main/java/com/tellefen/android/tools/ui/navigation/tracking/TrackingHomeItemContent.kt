/*
 * Draws one subject row of the tracking home list as a TrackCard with the subject's title, its
 * matching tracking entry and an action that navigates to that subject's chapters.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.exam.catalog.Subject
import com.tellefen.android.tools.ui.TrackCard
import progress.TrackingItem

internal class TrackingHomeItemContent(
    private val items: List<Subject>,
    private val trackingDataDelegate: State<List<TrackingItem>>,
    private val fragment: TrackingHomeFragment
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        // Fold the scope and index change checks into the flags so unchanged items are skipped
        var dirty = p4
        if (p4 and 0x0000000E == 0) dirty = dirty or if (p3.changed(p1)) 4 else 2
        if (p4 and 0x00000070 == 0) dirty = dirty or if (p3.changed(p2)) 32 else 16
        // For example, p4 = 0 with scope and index unchanged gives dirty = 2 or 16 = 18. Masked
        // with 0x2DB it stays 18, not 146, so the card is still drawn, and skipping also needs the
        // bit worth 128 in p4.
        if (dirty and 0x000002DB != 146 || !p3.skipping) TrackCard(
            items[p2].title,
            remember(trackingDataDelegate.value) {
                derivedStateOf(FindMatchingTracking(trackingDataDelegate, items[p2]))
            }.value, NavigateToChaptersAction(fragment, items[p2])
        ) else p3.skipToGroupEnd()
    }

}
