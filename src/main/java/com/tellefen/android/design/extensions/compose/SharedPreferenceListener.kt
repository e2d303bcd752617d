/*
 * Reacts to preference changes in a mode chosen by kind. With kind 1, the target is a
 * SyncViewModel, and its syncStatus receives the WorkManager LiveData for the id stored under
 * "sync_local_id". With any other kind, the target is a HomeFragment, and its uiViewModel reruns
 * recheckForTest in its own scope.
 */
package com.tellefen.android.design.extensions.compose

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.tellefen.android.tallator.ui.components.SyncViewModel
import com.tellefen.app.common.HomeFragment
import com.tellefen.app.common.recheckForTest
import kotlinx.coroutines.launch
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.ApiClient
import java.util.UUID

class SharedPreferenceListener(
    private val kind: Int,
    private val target: Any,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences,
        key: String?
    ) {

        when (kind) {
            1 -> {
                // Throws ClassCastException if target is not a SyncViewModel; keys other than
                // "sync_local_id" are ignored in this mode.
                val viewModel = target as SyncViewModel
                when (key) {
                    "sync_local_id" -> {
                        var workInfo: LiveData<WorkInfo>? = null
                        val localId = sharedPreferences.getString(key, null)
                        // A removed id publishes null, which clears syncStatus rather than keeping
                        // the old status.
                        if (localId != null) {
                            // Live work status for the stored sync id, deduplicated on the task executor
                            val workManager = WorkManager.getInstance(ApiClient.context)
                            // Throws IllegalArgumentException if the stored string is not a UUID.
                            val uuid = UUID.fromString(localId)
                            workInfo = workManager.getWorkInfoByIdLiveData(uuid)
                        }
                        viewModel.syncStatus.value = workInfo
                    }
                }
            }

            else -> {
                // Every key change triggers the recheck in this mode, whatever the key.
                val homeFragment = target as HomeFragment

                with(homeFragment) {
                    uiViewModel.viewModelScope.launch { uiViewModel.recheckForTest() }
                }
            }
        }
    }
}
