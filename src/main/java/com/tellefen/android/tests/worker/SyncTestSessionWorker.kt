package com.tellefen.android.tests.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tests.ui.viewmodels.TestViewModel
import repository.AnalysisRepository

/**
 * Sends the test session stored on the device to the tests service, once a network exists; a
 * failed send is retried later.
 */
class SyncTestSessionWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val session = TestViewModel.loadSession() ?: return Result.success()
        return try {
            AnalysisRepository.syncSession(session)
            Result.success()
        } catch (e: ServiceException) {
            Result.retry()
        }
    }
}
