package com.tellefen.android.tallator.ui.components

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.design.extensions.compose.SharedPreferenceListener
import com.tellefen.android.tallator.database.TallaTorDatabase
import utils.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SyncViewModel : ViewModel() {
    private val database by lazy { TallaTorDatabase.getInstance() }
    private val preferences by lazy { DeviceUtils.getPreferences("pq.work") }
    /**
     * The WorkInfo of the sync work whose id is stored under "sync_local_id". Stays null until the
     * first change of that id after creation, since the status is never read at init.
     */
    val syncStatus = mutableStateOf<LiveData<WorkInfo>?>(value = null)
    val isSyncing = mutableStateOf(value = false)
    /**
     * Null until both counts have emitted once.
     */
    val pendingCount = mutableStateOf<Boolean?>(value = null)
    /**
     * Kept in a field because SharedPreferences holds its listeners weakly, so an inline lambda
     * could be collected and stop firing. A changed "sync_local_id" re-reads the status.
     */
    private val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferenceListener(1, this)

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        viewModelScope.launch {
            // combine emits nothing until every source has produced a value, then recomputes on
            // any change.
            launch {
                // True while there are local changes and a user is signed in
                combine(
                    flow = combine(
                        flow = combine(
                            flow = combine(
                                flow = database.testDao().observeTestCount(),
                                flow2 = database.bookmarkDao().observeBookmarkCount()
                            ) { historyCount, bookmarkCount ->
                                historyCount + bookmarkCount
                            },
                            flow2 = database.bookmarkGroupDao().observeGroupCount()
                        ) { count, collectionCount ->
                            count + collectionCount
                        },
                        flow2 = database.bookmarkDao().observeBookmarkCount()
                    ) { count, collectionItemCount ->
                        count + collectionItemCount
                    },
                    flow2 = EGAuth.userLiveData.asFlow()
                ) { count, user ->
                    count > 0 && user != null
                }.flowOn(Dispatchers.Default)
                    .collectLatest { isSyncing.value = it }
            }
            launch {
                // Counts only collections and their items, so history, bookmarks and sign-in state
                // do not affect pendingCount.
                combine(
                    flow = database.bookmarkDao().observeBookmarkCount(),
                    flow2 = database.bookmarkGroupDao().observeGroupCount()
                ) { collectionItemCount, collectionCount ->
                    collectionItemCount + collectionCount
                }.collectLatest { pendingCount.value = it > 0 }
            }
        }
    }

    override fun onCleared() {
        // Pairs with the registration in init.
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }
}
