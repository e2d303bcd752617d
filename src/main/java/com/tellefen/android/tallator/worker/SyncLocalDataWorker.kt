/*
 * A WorkManager coroutine job that works through locally stored practice sessions, tests, bookmark
 * groups and bookmarks in that order, passing each to its submit or refresh call and deleting the
 * local row after that call returns. After every item it publishes a progress fraction built from
 * counts taken before the loops. Optional input arrays of ids limit tests, groups and bookmarks to
 * a selection; without them every row is processed. On an exception it prunes local bookmarks
 * whose group is known neither to the server nor locally, then retries or fails depending on the
 * run attempt count.
 */
package com.tellefen.android.tallator.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import startup.ContextChecks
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
        /**
         * Input data keys whose values are read as Array<String> of ids; a missing key or a value
         * of another type means every row of that kind is processed.
         */
        private const val PARAM_SELECTED_BOOKMARKS = "_select_bg"
        private const val PARAM_SELECTED_TESTS = "_select_tests"
    }

    /**
     * Increments the shared counter and then publishes counter / totalWork, so with totalWork 8
     * the third call reports 3 / 8 = 0.375. Each call also suspends for 400 ms, adding that much
     * time per item.
     */
    private suspend fun updateProgress(totalWork: Int, progressCounter: Ref.FloatRef) {
        setProgress(workDataOf("Progress" to if (totalWork <= 0) {
            // Nothing was counted, so the sync is reported as complete.
            1f
        } else {
            progressCounter.element++
            progressCounter.element / totalWork
        }))

        delay(400L)
    }

    override suspend fun doWork(): Result {
        PushNotifications.initialize()

        ContextChecks.check(applicationContext)

        val pyqDB = TallaTorDatabase.getInstance()
        try {
            // A signed-out user ends the run successfully, leaves all local rows in place and
            // schedules no retry.
            if (!EGAuth.isSignedIn()) return Result.success()

            val selectedBookmarks = inputData.keyValueMap[PARAM_SELECTED_BOOKMARKS] as? Array<String>
            val selectedTests = inputData.keyValueMap[PARAM_SELECTED_TESTS] as? Array<String>
            // These counts use the same selection as the loops below, while sessions are always
            // counted and processed unfiltered.
            val countQuestions = if (selectedBookmarks != null) pyqDB.bookmarkGroupDao().countGroupsByIds(selectedBookmarks) else pyqDB.bookmarkGroupDao().getGroupCount()
            val countTests = if (selectedTests != null) pyqDB.testDao().countTestsByIds(selectedTests) else pyqDB.testDao().countTests()
            val countBkmkGrps = if (selectedBookmarks != null) pyqDB.bookmarkDao().getBookmarkCountInGroups(selectedBookmarks) else pyqDB.bookmarkDao().getBookmarkCount()
            // Each loop item calls updateProgress once, so progress reaches 1 only when the loops
            // handle as many items as were counted here.
            val totalWork = pyqDB.practiceSessionDao().getSessionCount() + countQuestions + countBkmkGrps + countTests
            val progressCounter = Ref.FloatRef()

            val pendingSessions = pyqDB.practiceSessionDao().getAllSessions()
            for (e in pendingSessions) {
                PracticeSessionImpl.submit(e)
                // Deletion comes after submit, so if submit throws, the session remains stored for
                // the next attempt.
                pyqDB.practiceSessionDao().deleteSessions(arrayOf(e))
                updateProgress(totalWork, progressCounter)
            }

            val pendingTests = selectedTests?.let { pyqDB.testDao().getTestsByIds(it) } ?: pyqDB.testDao().getAllTests()
            for (e in pendingTests) {
                TestsImpl.refreshTest(e, true)
                pyqDB.testDao().deleteTests(arrayOf(e))
                updateProgress(totalWork, progressCounter)
            }

            val pendingBkmkGrps = selectedBookmarks?.let { pyqDB.bookmarkGroupDao().getGroupsByIds(it) } ?: pyqDB.bookmarkGroupDao().getAllGroups()
            for (group in pendingBkmkGrps) {
                // coerceAtMost keeps substring in range for titles shorter than 32 characters.
                BookmarkGroupImpl.submit(group.copy(title = group.title?.let { it.substring(0, it.length.coerceAtMost(32)) }), true)
                pyqDB.bookmarkGroupDao().deleteGroups(arrayOf(group))
                updateProgress(totalWork, progressCounter)
            }

            val pendingBkmks = selectedBookmarks?.let { pyqDB.bookmarkDao().getBookmarksInGroups(it) } ?: pyqDB.bookmarkDao().getAllBookmarks()
            for (bookmark in pendingBkmks) {
                // Title and subtitle are cut to 120 characters and the excerpt to 250, so a
                // 150-character title is sent as its first 120.
                val e = bookmark.copy(title = bookmark.title?.let { it.substring(0, it.length.coerceAtMost(120)) },
                        subTitle = bookmark.subTitle?.let { it.substring(0, it.length.coerceAtMost(120)) },
                        excerpt = bookmark.excerpt?.let { it.substring(0, it.length.coerceAtMost(250)) })
                try {
                    BookmarkQuestionImpl.submit(e, true)
                } catch (ex: ServiceException) {
                    // These two codes are tolerated, so the bookmark is still deleted locally; any
                    // other ServiceException goes to the outer catch and leaves this bookmark and
                    // all later ones stored.
                    if (ex.code == "past-year-question/bookmark-question-limit-exceeded" ||
                            ex.code == "past-year-question/bookmark-group-not-found") {
                        // continue operation
                    } else throw ex
                }
                pyqDB.bookmarkDao().deleteBookmarks(arrayOf(bookmark))
                updateProgress(totalWork, progressCounter)
            }

            return Result.success()
        } catch (ex: Exception) {
            try {
                // A referenced group id is removed only when it is absent from the loaded server
                // list and also has no local group row.
                val currentBkmkGrps = BookmarkGroupImpl.loadAll(true).map { it.groupId }
                val deletebkmkGrps = arrayListOf<String>()
                val localBkmkGrps = pyqDB.bookmarkDao().getGroupIds()
                for (grpUUID in localBkmkGrps) {
                    if (!currentBkmkGrps.contains(grpUUID) && pyqDB.bookmarkGroupDao().getGroupById(grpUUID) == null) {
                        deletebkmkGrps.add(grpUUID)
                    }
                }
                for (grpUUID in deletebkmkGrps) {
                    pyqDB.bookmarkDao().deleteBookmarksByGroup(grpUUID)
                }
            } catch (ignored: ServiceException) {
                // A failed cleanup does not change the worker's result
            }
            // runAttemptCount is 0 on the first run, so runs 0 to 3 ask for a retry and the fifth
            // run fails with the exception message.
            return if (runAttemptCount < 4) Result.retry() else Result.failure(workDataOf("Message" to ex.message))
        }
    }
}
