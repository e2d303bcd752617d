/*
 * Wraps one API client singleton for past-question, quiz, bookmark, report and server-time calls,
 * and schedules background work with WorkManager. Most suspend calls run the request on
 * Dispatchers.IO. They turn any thrown error into a ServiceException through toServiceException,
 * which parses HTTP error bodies with parseError and logs them through reportHttpError. They then
 * treat a code other than 0 as failure and throw response.error(). The first access to the object
 * enqueues a network-constrained practice-session sync, and the nested Quiz object reuses the
 * outer object's private client and error helpers.
 */
package com.tellefen.android.tallator

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.content.Context
import java.util.UUID
import app.ApiClient
import api.ApiResponse
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.safeHttpCallNoResponse
import com.tellefen.android.core.safeHttpCallResults
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.android.tallator.database.entity.GroupEntity as PracticeSession
import com.tellefen.android.tallator.impl.SubjectPersonalizedTestImpl
import quiz.question.Question
import com.tellefen.android.tallator.worker.SubmitLastTestWorker
import com.tellefen.android.tallator.worker.SyncLastPracticeSessionWorker
import com.google.gson.reflect.TypeToken
import app.ApiClient as Core
import build.BuildChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import request.CheckAnswerRequest
import request.QuizRequest
import request.AttemptStatusRequest
import com.tellefen.android.tallator.models.QuizHeader
import java.util.Date
import request.ReportRequest
import retrofit2.HttpException
import network.NetworkState as Connectivity
import request.BatchQuestionRequest
import request.RetakeRequest
import java.lang.reflect.Type

internal object EGPastQuestion :
    ApiClient<TelleFenApi>(TelleFenApi::class.java, "https://past-question.api.example/v1/") {


   /**
    * Built once when the object is initialised and shared by every call here, including those
    * inside Quiz.
    */
   private val client = api()
    /**
     * An object's init runs the first time EGPastQuestion is touched in a process. So each process
     * that uses it enqueues one new sync request, which WorkManager holds until a network
     * connection is available.
     */
    init {
        WorkManager.getInstance(Core.context).enqueue(
            OneTimeWorkRequest.Builder(SyncLastPracticeSessionWorker::class.java)
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED
                )
            )
            .build())
    }

    /**
     * Plain enqueue with no unique name, so calling this twice queues two separate submit jobs,
     * each waiting for a connection.
     */
    fun scheduleSubmitLastTest() {
        val workRequest = OneTimeWorkRequest.Builder(SubmitLastTestWorker::class.java)
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED
                )
            )
            .build()
        WorkManager.getInstance(Core.context).enqueue(workRequest)
    }

    /**
     * The local-data sync work (its id in "pq.work" "sync_local_id"); an empty list when none was
     * enqueued. The prepare screen loads its questions once this work is done.
     */
    val workInfos: LiveData<List<WorkInfo>>
        get() = Core.context.getSharedPreferences("pq.work", Context.MODE_PRIVATE).getString("sync_local_id", null)
            ?.let { WorkManager.getInstance(Core.context).getWorkInfosLiveData(WorkQuery.fromIds(UUID.fromString(it))) }
            ?: MutableLiveData(emptyList())

    /** The quiz calls, under the name the quiz screens use. */
    val Engine get() = Quiz

    /**
     * Groups the quiz endpoints. Its calls use the outer object's client and toServiceException,
     * so they fail in the same ServiceException form as the outer calls.
     */
    object Quiz {
        /**
         * POST user/quiz/attempt_status: when the user attempted each of the quizzes [ids] (only
         * attempted ones are in the map).
         */
        /** GET user/quiz: the user's quiz results, newest first (one page). */
        suspend fun getUserResults(): List<QuizHeader> = safeHttpCallResults { client.getUserQuizList("") }

        /**
         * Takes the same name and parameter type as the outer loadPYQStatistics, but this one
         * posts the ids to the attempt-status endpoint and returns a map rather than raw data.
         */
        suspend fun loadPYQStatistics(ids: List<String>): Map<String, Date> = EGPastQuestion.run {
            val response = try {
                withContext(Dispatchers.IO) { client.getQuizAttemptStatus(AttemptStatusRequest(ids)) }
            } catch (ex: Throwable) {
                throw toServiceException(ex)
            }
            // Any code other than 0 makes this throw the server's own error from response.error().
            if (response.code != 0) throw response.error()
            // Missing data gives an empty map, and entries with null dates are dropped, so {"a":
            // d, "b": null} becomes {"a": d}, which lets the map be typed non-null.
            response.data.orEmpty().filterValues { it != null }.mapValues { it.value!! }
        }

        /**
         * Returns response.data as it is, so the caller may receive null even when the code is 0.
         */
        suspend fun getQuizById(quizId: String) = EGPastQuestion.run {
            val response = try {
                withContext(Dispatchers.IO) {
                    client.getQuizById(quizId)
                }
            } catch (ex: Throwable) {
                throw toServiceException(ex)
            }
            val code = response.code
            if (code == null || code != 0) throw response.error()
            response.data
        }

        suspend fun getResultById(quizId: String) = EGPastQuestion.run {
            val response = try {
                withContext(Dispatchers.IO) {
                    client.getUserQuizById(quizId)
                }
            } catch (ex: Throwable) {
                throw toServiceException(ex)
            }
            val code = response.code
            if (code == null || code != 0) throw response.error()
            response.data
        }

        // Live and upcoming quizzes share one endpoint, told apart by the status argument.
        suspend fun getLiveQuizzes(type: String,
                                   country: String?,
                                   examGroup: String,
                                   exam: String?
        ) = safeHttpCallResults {
            client.getQuizzesByTypeAndStatus(
                type,
                "live",
                country,
                examGroup,
                exam
            )
        }
        suspend fun getUpcomingQuizzes(
            type: String,
            country: String?,
            examGroup: String,
            exam: String?
        ) = safeHttpCallResults {
            client.getQuizzesByTypeAndStatus(
                type,
                "upcoming",
                country,
                examGroup,
                exam
            )
        }
        /**
         * The whole list is sent in one request, and the server's data is returned unchanged, with
         * failure decided only by the code.
         */
        suspend fun syncPracticeSessions(sessions: ArrayList<PracticeSession>) = EGPastQuestion.run {
            val response = try {
                withContext(Dispatchers.IO) {
                    client.syncPracticeSessions(sessions)
                }
            } catch (ex: Throwable) {
                throw toServiceException(ex)
            }
            val code = response.code
            if (code == null || code != 0) throw response.error()
            response.data
        }

        /**
         * The failure path rethrows through toServiceException, so a coroutine cancellation still
         * propagates as a CancellationException. Success returns Unit and ignores any data.
         */
        suspend fun submitQuiz(request: QuizRequest) {
            val response = EGPastQuestion.runCatching {
                withContext(Dispatchers.IO) {
                    client.createQuiz(request)
                }
            }.getOrElse { ex ->
                EGPastQuestion.run { throw toServiceException(ex) }
            }
            val code = response.code
            if (code == null || code != 0) throw response.error()
        }
    }

    object Practice

    /**
     * Reads the HTTP error body as a string and lets Gson parse it into errorType, then returns
     * the server's error from it. A missing body, non-JSON text or any thrown parse failure all
     * fall back to ServiceException.unknownError().
     */
    private fun parseError(ex: Throwable, errorType: Type): ServiceException {
        var errorResponse: ApiResponse<Any?>? = null
        var responseBody: ResponseBody? = null
        return runCatching {
            if (ex is HttpException) {
                responseBody = ex.response()?.errorBody()
                val errorJson = responseBody?.string()
                if (errorJson != null) {
                    errorResponse = Core.gson.fromJson(errorJson, errorType)
                }
            }
            errorResponse?.error() ?: ServiceException.unknownError()
        }.getOrElse { ServiceException.unknownError() }
    }

    /**
     * Logs only while the device reports a connection, both to the core error logger and as an
     * "http_error" analytics event. A null message is sent as an empty string.
     */
    private fun reportHttpError(ex: ServiceException) {
        if (Connectivity.isConnected()) {
            Core.ErrorLogger.log(ex)
            AnalyticsProvider.get().logEvent(
                "http_error", bundleOf(
                    "code" to ex.code,
                    "message" to ex.message.orEmpty()
                )
            )
        }
    }

    /**
     * Used by every hand-written call in this object. Each result, HTTP or not, goes through
     * reportHttpError before it is returned.
     */
    private fun toServiceException(ex: Throwable): ServiceException {
        // Cancellation is not a failure: it goes on up as it is, unreported.
        if (ex is CancellationException) throw ex
        var result: ServiceException
        // HTTP failures keep the server's error where it can be parsed. Everything else (I/O,
        // parsing, other exceptions) becomes an unknown error.
        if (ex is HttpException) {
            result = runCatching {
                // The anonymous TypeToken subclass keeps the generic ApiResponse<Any?> type, which
                // Gson needs at runtime to parse the error body.
                parseError(ex, object : TypeToken<ApiResponse<Any?>>() {}.type)
            }.getOrElse { ServiceException.unknownError() }
        } else {
            result = ServiceException.unknownError()
            // Outside debug builds, the message is swapped for the connection-error text, while
            // the original throwable is still kept as the cause.
            if (!BuildChecker.isDebugBuild())
                result.setConnectionErrorMessage()
            result.cause = ex
        }
        reportHttpError(result)
        return result
    }

    /**
     * Returns response.data, which may be null, after the code check.
     */
    suspend fun checkAnswer(body: CheckAnswerRequest) = runCatching {
        withContext(Dispatchers.IO) {
            client.checkAnswer(body)
        }
    }.getOrElse { ex -> throw toServiceException(ex) }.let { response ->
        val code = response.code
        if (code == null || code != 0) throw response.error()
        response.data
    }

    /**
     * Unlike most calls here, the payload is asserted non-null, so a code-0 reply without data
     * throws a NullPointerException instead of a ServiceException.
     */
    suspend fun checkUserLimit() = runCatching {
        withContext(Dispatchers.IO) {
            client.getUserLimit()
        }
    }.getOrElse { ex -> throw toServiceException(ex) }.let { response ->
        val code = response.code
        if (code == null || code != 0) throw response.error()
        response.data!!
    }

    /**
     * A successful reply with null data becomes an empty list, so callers never need a null check.
     */
    suspend fun fetchChapterBookmarkQuestions(chapterId: String): List<Question> {
        val response = runCatching {
            withContext(Dispatchers.IO) {
                client.fetchBookmarkChapter(chapterId)
            }
        }.getOrElse { ex ->
            throw toServiceException(ex)
        }
        val code = response.code
        if (code == null || code != 0) throw response.error()
        return response.data ?: emptyList()
    }

    /**
     * All ids go in one BatchQuestionRequest, and null data is returned as an empty list.
     */
    suspend fun getBatchQuestions(questionIds: List<String>) = runCatching {
        withContext(Dispatchers.IO) {
            client.getQuestionsBatch(BatchQuestionRequest(questionIds))
        }
    }.getOrElse { ex -> throw toServiceException(ex) }.let { response ->
        val code = response.code
        if (code == null || code != 0) throw response.error()
        response.data ?: emptyList()
    }

    /**
     * The three filters are passed to the endpoint unchanged, and null data becomes an empty list.
     */
    suspend fun getMetaQuestions(
        grade: String,
        local: Boolean,
        validated: Boolean
    ) = runCatching {
        withContext(Dispatchers.IO) {
            client.getQuestionMeta(grade, local, validated)
        }
    }.getOrElse { ex -> throw toServiceException(ex) }.let { response ->
        val code = response.code
        if (code == null || code != 0) throw response.error()
        response.data ?: emptyList()
    }

    /**
     * Looks up one question by its permalink and returns data that may be null.
     */
    suspend fun getQuestionByIdOfPermalink(permalink: String) = runCatching {
        withContext(Dispatchers.IO) {
            client.getQuestion(permalink)
        }
    }.getOrElse { ex -> throw toServiceException(ex) }.let { response ->
        val code = response.code
        if (code == null || code != 0) throw response.error()
        response.data
    }

    /**
     * Calls a different endpoint from fetchChapterBookmarkQuestions above and returns bookmark
     * entities rather than questions. Null data again becomes an empty list.
     */
    suspend fun listChapterBookmarkQuestions(chapterId: String): List<BookmarkEntity> {
        val response = runCatching {
            withContext(Dispatchers.IO) {
                client.getBookmarkChapter(chapterId)
            }
        }.getOrElse { ex ->
            throw toServiceException(ex)
        }
        val code = response.code
        if (code == null || code != 0) throw response.error()
        return response.data ?: emptyList()
    }

    /**
     * Calls the practice-session statistics endpoint with the given list and returns its data
     * unchanged, possibly null.
     */
    suspend fun loadPYQStatistics(categary: List<String>) = runCatching {
        withContext(Dispatchers.IO) {
            client.getPracticeSessionStatistics(categary)
        }
    }.getOrElse { ex -> throw toServiceException(ex) }.let { response ->
        val code = response.code
        if (code == null || code != 0) throw response.error()
        response.data
    }

    /**
     * Delegates to safeHttpCallNoResponse with a one-entry body {"question_id": questionId}, and
     * the remove call below builds its body the same way.
     */
    suspend fun addChapterBookmarkQuestion(
        questionId: String
    ) = safeHttpCallNoResponse {
        client.addBookmarkChapter(
            mapOf(
            "question_id" to questionId)
        )
    }
    suspend fun removeChapterBookmarkQuestion(
        questionId: String
    ) = safeHttpCallNoResponse {
        client.deleteBookmarkChapter(
            mapOf(
                "question_id" to questionId
            ))
    }

    /**
     * Only the code is checked; any data in the reply is discarded.
     */
    suspend fun report(body: ReportRequest) {
        val response = runCatching {
            withContext(Dispatchers.IO) {
                client.submitReport(body)
            }
        }.getOrElse { ex -> throw toServiceException(ex) }
        val code = response.code
        if (code == null || code != 0) throw response.error()
    }

    /**
     * Sends the quiz id together with a RetakeRequest wrapping the category, and returns the
     * server's data after the code check.
     */
    suspend fun retakeTest(category: String, quizId: String) = runCatching {
        withContext(Dispatchers.IO) {
            client.retakeTest(quizId, RetakeRequest(category))
        }
    }.getOrElse { ex -> throw toServiceException(ex) }.let { response ->
        val code = response.code
        if (code == null || code != 0) throw response.error()
        response.data
    }

    @Throws(ServiceException::class)
    suspend fun time() = runCatching {
        withContext(Dispatchers.IO) {
            client.getServerTime()
        }
    }.getOrElse { ex -> throw toServiceException(ex) }

    /**
     * Both names refer to the same SubjectPersonalizedTestImpl object; pastQuestion is just a
     * getter alias for implementation.
     */
    val implementation = SubjectPersonalizedTestImpl
    val pastQuestion get() = implementation
}
