/*
 * Finds the TrackingItem whose code equals the subject's id in the list currently held by a State.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.runtime.State
import app.exam.catalog.Subject
import trackingdata.TrackingItem

class FindMatchingTrackingFunction(
    private val trackingData: State<List<TrackingItem>>,
    private val subject: Subject
) : () -> TrackingItem? {
    override fun invoke(): TrackingItem? {
        // Scans the list in order and returns the first match, so with duplicate codes the
        // earliest item wins. An empty list or no match gives null.
        for (element in trackingData.value) if (element.code == subject.id) return element
        return null
    }
}
