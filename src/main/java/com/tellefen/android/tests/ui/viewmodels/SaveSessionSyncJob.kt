/*
 * Saves a timestamped copy of the session to preferences off the main thread, then, for
 * non-interval saves, queues a background sync that waits for a network connection, and finally
 * runs the caller's callback. If the coroutine is cancelled, the remaining steps stop, and
 * saveSessionState cancels the previous save before launching this one.
 */
package com.tellefen.android.tests.ui.viewmodels

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.tellefen.android.tests.worker.SyncTestSessionWorker
import app.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.Date

internal suspend fun CoroutineScope.saveSessionSyncJob(
    viewModel: TestViewModel,
    isInterval: Boolean,
    block: () -> Unit
){
    // Snapshot the current session state
    val session = viewModel.session.copy(state = viewModel.session.state.toMutableMap(), updatedAt = Date())

    // Persist the snapshot into local SharedPreferences
    withContext(Dispatchers.Default) {
        saveSessionPrefsJob(session)
    }

    // Interval saves stay local; other saves schedule a session sync
    if (!isInterval) {
        val constraints = Constraints(
            requiredNetworkType = NetworkType.CONNECTED
        )
        val workRequest = OneTimeWorkRequestBuilder<SyncTestSessionWorker>()
            .setConstraints(constraints)
            .build()
        // Each non-interval save enqueues its own one-time request.
        WorkManager.getInstance(ApiClient.appContext()).enqueue(workRequest)
    }

    // Skipped when a newer save has cancelled this one.
    if (isActive) { block() }
}
