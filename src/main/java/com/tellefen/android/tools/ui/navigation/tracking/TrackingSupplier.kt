/*
 * Supplies the tracking list to a derived state, reading the tracking State on each call and
 * returning an empty list when its data is null, so readers never see null.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import progress.TrackingItem

internal class TrackingSupplier(
    private val trackingDelegate: State<UiState<List<TrackingItem>, ServiceException>>
) : Function0<List<TrackingItem>> {

    override fun invoke(): List<TrackingItem> {
        val data = trackingDelegate.value.data
        return data ?: emptyList()
    }
}
