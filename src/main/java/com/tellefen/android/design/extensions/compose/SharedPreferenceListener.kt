package com.tellefen.android.design.extensions.compose

import android.content.SharedPreferences
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.tellefen.android.tallator.ui.components.SyncViewModel
import com.tellefen.app.common.HomeFragment
import com.tellefen.app.common.RecheckForTestCoroutine
import kotlinx.coroutines.launch
import m3.a0_2
import m3.z_2
import v3.h_2
import app.ApiClient
import java.util.Collections
import java.util.UUID

/**
 * Handles preference changes by kind. Kind 1 updates a SyncViewModel's sync status; any other kind
 * rechecks tests on a HomeFragment. A target of the wrong type throws ClassCastException.
 */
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
                val viewModel = target as SyncViewModel
                // Other keys, and the null key sent when the file is cleared, are ignored here.
                when (key) {
                    "sync_local_id" -> {
                        var workInfo: MediatorLiveData<Any?>? = null
                        val localId = sharedPreferences.getString(key, null)
                        if (localId != null) {
                            // Live work status for the stored sync id, deduplicated on the task executor
                            val workManager = a0_2.f(ApiClient.context)
                            // Throws IllegalArgumentException if the stored id is not a UUID
                            // string.
                            val uuid = UUID.fromString(localId)
                            val workInfoPojos = workManager.c.v().r(Collections.singletonList(uuid.toString()))
                            val mapper = z_2()
                            val taskExecutor = workManager.d
                            val lock = Any()
                            workInfo = MediatorLiveData()
                            workInfo.addSource(workInfoPojos, h_2(taskExecutor, lock, mapper, workInfo))
                        }
                        // A removed id sets syncStatus to null, so observers stop following the
                        // old work.
                        viewModel.syncStatus.value = workInfo
                    }
                }
            }

            else -> {
                val homeFragment = target as HomeFragment

                with(homeFragment) {
                    // This runs on every key change, including a null key.
                    viewModel.viewModelScope.launch(block = RecheckForTestCoroutine(viewModel, null))
                }
            }
        }
    }
}
