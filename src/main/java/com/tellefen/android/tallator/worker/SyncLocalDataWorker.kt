package com.tellefen.android.tallator.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import checks.ContextChecks
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.android.tallator.impl.BookmarkGroupImpl
import com.tellefen.android.tallator.impl.BookmarkQuestionImpl
import com.tellefen.android.tallator.impl.PracticeSessionImpl
import com.tellefen.android.tallator.impl.TestsImpl
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import push.PushNotifications

class SyncLocalDataWorker constructor(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    companion object {
        private const val PARAM_SELECTED_BOOKMARKS = "_select_bg"
        private const val PARAM_SELECTED_TESTS = "_select_tests"
    }

    private suspend fun updateProgress(totalWork: Int, progressCounter: Ref.FloatRef) {
        setProgress(workDataOf("Progress" to if (totalWork <= 0) {
            // Nothing was counted, so the sync is reported as complete.
            1f
        } else {
            // Incremented before dividing, so with totalWork 4 the first item reports 0.25 and the
            // last 1.0.
            progressCounter.element++
            progressCounter.element / totalWork
        }))

        delay(400L)
    }

    override suspend fun doWork(): Result {
        PushNotifications.initialize()

        ContextChecks.verify(applicationContext)

        val pyqDB = TallaTorDatabase.getInstance()
        try {
            // Logged out counts as success, so pending rows stay for a later run.
            if (!EGAuth.isLoggedIn) return Result.success()

            // A missing key or a value of another type gives null, which falls back to syncing
            // every pending row.
            val selectedBookmarks = inputData.keyValueMap[PARAM_SELECTED_BOOKMARKS] as? Array<String>
            val selectedTests = inputData.keyValueMap[PARAM_SELECTED_TESTS] as? Array<String>
            val countQuestions = if (selectedBookmarks != null) pyqDB.bookmarkGroupDao().countPendingIn(selectedBookmarks) else pyqDB.bookmarkGroupDao().countPending()
            val countTests = if (selectedTests != null) pyqDB.testDao().countPendingIn(selectedTests) else pyqDB.testDao().countPending()
            val countBkmkGrps = if (selectedBookmarks != null) pyqDB.bookmarkQuestionDao().countPendingIn(selectedBookmarks) else pyqDB.bookmarkQuestionDao().countPending()
            // Practice sessions are never filtered by the selection, so they count and sync in
            // full.
            val totalWork = pyqDB.practiceSessionDao().countPending() + countQuestions + countBkmkGrps + countTests
            val progressCounter = Ref.FloatRef()

            val pendingSessions = pyqDB.practiceSessionDao().getPending()
            for (e in pendingSessions) {
                PracticeSessionImpl.submit(e)
                // Each row is deleted only after its submit returns, so a throwing submit leaves
                // it pending for the next attempt.
                pyqDB.practiceSessionDao().delete(arrayOf(e))
                updateProgress(totalWork, progressCounter)
            }

            val pendingTests = selectedTests?.let { pyqDB.testDao().getPendingIn(it) } ?: pyqDB.testDao().getPending()
            for (e in pendingTests) {
                TestsImpl.instance.refreshTest(e, true)
                pyqDB.testDao().delete(arrayOf(e))
                updateProgress(totalWork, progressCounter)
            }

            val pendingBkmkGrps = selectedBookmarks?.let { pyqDB.bookmarkGroupDao().getPendingIn(it) } ?: pyqDB.bookmarkGroupDao().getPending()
            for (group in pendingBkmkGrps) {
                // coerceAtMost keeps substring in range for names shorter than 32 characters.
                BookmarkGroupImpl.instance.submit(group.copy(name = group.name.substring(0, group.name.length.coerceAtMost(32))), true)
                pyqDB.bookmarkGroupDao().delete(arrayOf(group))
                updateProgress(totalWork, progressCounter)
            }

            val pendingBkmks = selectedBookmarks?.let { pyqDB.bookmarkQuestionDao().getPendingIn(it) } ?: pyqDB.bookmarkQuestionDao().getPending()
            for (bookmark in pendingBkmks) {
                val e = bookmark.copy(name = bookmark.name.substring(0, bookmark.name.length.coerceAtMost(120)),
                        description = bookmark.description.substring(0, bookmark.description.length.coerceAtMost(120)),
                        notes = bookmark.notes.substring(0, bookmark.notes.length.coerceAtMost(250)))
                try {
                    BookmarkQuestionImpl.submit(e, true)
                } catch (ex: ServiceException) {
                    if (ex.code == "past-year-question/bookmark-question-limit-exceeded" ||
                            ex.code == "past-year-question/bookmark-group-not-found") {
                        // continue operation
                    } else throw ex
                }
                // The local bookmark is removed even when the two tolerated error codes are
                // swallowed, so such bookmarks are dropped rather than retried.
                pyqDB.bookmarkQuestionDao().delete(arrayOf(bookmark))
                updateProgress(totalWork, progressCounter)
            }

            return Result.success()
        } catch (ex: Exception) {
            try {
                // Local bookmark questions whose group exists neither on the server nor locally
                // are deleted. A ServiceException here only skips this step.
                val currentBkmkGrps = BookmarkGroupImpl.instance.loadAll(true).map { it.uuid }
                val deletebkmkGrps = arrayListOf<String>()
                val localBkmkGrps = pyqDB.bookmarkQuestionDao().getGroupUuids()
                for (grpUUID in localBkmkGrps) {
                    if (!currentBkmkGrps.contains(grpUUID) && pyqDB.bookmarkGroupDao().findByUuid(grpUUID) == null) {
                        deletebkmkGrps.add(grpUUID)
                    }
                }
                for (grpUUID in deletebkmkGrps) {
                    pyqDB.bookmarkQuestionDao().deleteByGroup(grpUUID)
                }
            } catch (ignored: ServiceException) {
                // A failed cleanup does not change the worker's result
            }
            // runAttemptCount starts at 0, so the work is retried after the first four failed runs
            // and reported as failed on the fifth, with the exception message as output.
            return if (runAttemptCount < 4) Result.retry() else Result.failure(workDataOf("Message" to ex.message))
        }
    }
}
