/*
 * Loads metadata for one id and publishes each stage to the stats view model: first loading, then
 * success with the result, or error with the ServiceException.
 */
package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.metadata.EGMetadata
import kotlinx.coroutines.CoroutineScope

internal class LoadMetadataStatsContinuation(
        private val statsViewModel: MetadataPYQStatsFragment.StatsViewModel,
        private val id: String) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Any exception other than ServiceException propagates and leaves the state at loading.
        statsViewModel.state.value = UiState.loading()
        try {
            val stats = EGMetadata.getMeta(id)
            statsViewModel.state.value = UiState.success(stats)

        } catch (e: ServiceException) {
            statsViewModel.state.value = UiState.error(e)
        }
    }


}
