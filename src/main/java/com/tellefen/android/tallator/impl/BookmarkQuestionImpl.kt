/*
 * Adds, removes, moves and lists bookmarked questions. submit, delete and move each choose their
 * path with the same test: when isOffline is true or NetworkState reports a connection, they call
 * the remote API on the IO dispatcher, and otherwise they work on the local database. Every API
 * call shares one error path. A thrown error is turned into a ServiceException by
 * toServiceException, reported by reportError and rethrown, while a response whose code() is
 * non-zero throws its own error() without being reported. loadRemoteList always calls the API.
 */
package com.tellefen.android.tallator.impl

import network.NetworkState
import android.widget.Toast
import androidx.core.os.bundleOf
import app.ApiClient
import build.BuildChecker
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.reflect.TypeToken
import utils.DeviceUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import api.ApiResponse
import api.ApiListResponse as ListApiResponse
import retrofit2.HttpException
import analytics.AnalyticsProvider

object BookmarkQuestionImpl {

    /**
     * Returns true once the API accepts the bookmark or the local row is inserted. Returns false
     * after a toast when the local group is full or already holds the question. For example, a
     * group with 90 rows and a new questionId gets the limit toast, while the same group with an
     * existing questionId gets the duplicate toast.
     */
    suspend fun submit(question: BookmarkEntity, isOffline: Boolean): Boolean {
        if (isOffline || NetworkState.isConnected()) {
            val response = try {
                withContext(Dispatchers.IO) {
                    EGPastQuestion.api().addBookmarkQuestion(question.groupId, question)
                }
            } catch (error: Throwable) {
                val serviceError = toServiceException(error)
                reportError(serviceError)
                throw serviceError
            }
            // A completed HTTP call can still carry a failure, so any code other than 0 is thrown
            // as its error, bypassing reportError.
            if (response.code() != 0) {
                throw response.error()
            }

        } else {
            val db = TallaTorDatabase.getInstance()
            val bookmarkCount = db.bookmarkDao().getBookmarkCountByGroup(question.groupId)
            // A full group still lets a question it already holds through to the duplicate message
            if (bookmarkCount >= 90) {
                val existing = db.bookmarkDao().findBookmark(question.groupId, question.questionId)
                if (existing == null) {
                    // Toast must be shown on the main thread, so the coroutine switches there
                    // before returning false.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            ApiClient.context,
                            "A group can't contain more than 90 questions. create another group and try again",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    return false
                }
            }
            // The lookup is repeated here so that groups under the limit also get the duplicate
            // check.
            val bookmark = db.bookmarkDao().findBookmark(question.groupId, question.questionId)
            if (bookmark == null) {
                db.bookmarkDao().insertBookmark(question)
            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        ApiClient.context,
                        "Question already exists",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return false
            }

        }
        return true
    }

    /**
     * Returns true whenever nothing throws. Locally, a missing bookmark is skipped, so deleting
     * twice still returns true.
     */
    suspend fun delete(id: String, groupId: String, isOffline: Boolean): Boolean {
        if (isOffline || NetworkState.isConnected()) {
            val response = try {
                withContext(Dispatchers.IO) {
                    // The request body repeats groupId alongside the question id, while groupId is
                    // also passed as its own argument.
                    val request = mapOf(
                        "questionId" to id,
                        "groupId" to groupId
                    )
                    EGPastQuestion.api().deleteBookmarkQuestion(groupId, request)
                }
            } catch (error: Throwable) {
                val serviceError = toServiceException(error)
                reportError(serviceError)
                throw serviceError
            }
            if (response.code() != 0) {
                throw response.error()
            }
        } else {
            val db = TallaTorDatabase.getInstance()
            val bookmark = db.bookmarkDao().getBookmark(groupId, id)
            if (bookmark != null) {
                db.bookmarkDao().deleteBookmarks(arrayOf(bookmark))
            }
        }
        return true
    }

    /**
     * Locally, the bookmark is moved by deleting the old row and inserting a copy with newGroupId
     * and a fresh createdAt. Unlike submit, this makes no 90-question or duplicate check on the
     * target group, and when no bookmark matches, nothing happens and no error is raised.
     */
    suspend fun move(
        id: String,
        groupId: String,
        newGroupId: String,
        isOffline: Boolean
    ) {
        if (isOffline || NetworkState.isConnected()) {
            val response = try {
                withContext(Dispatchers.IO) {
                    EGPastQuestion.api().moveBookmarkQuestion(id, groupId, newGroupId)
                }
            } catch (error: Throwable) {
                val serviceError = toServiceException(error)
                reportError(serviceError)
                throw serviceError
            }
            if (response.code() != 0) {
                throw response.error()
            }
        } else {
            val db = TallaTorDatabase.getInstance()
            val bookmark = db.bookmarkDao().getBookmark(groupId, id)
            if (bookmark != null) {
                db.bookmarkDao().deleteBookmarks(arrayOf(bookmark))
                val modifiedBookmark = bookmark.copy(
                    groupId = newGroupId,
                    createdAt = Date()
                )
                db.bookmarkDao().insertBookmark(modifiedBookmark)
            }
        }
    }


    /**
     * Always calls the API, whatever the network state. The id and token are passed straight
     * through, and the whole page response is returned once its code is 0.
     */
    suspend fun loadRemoteList(
        id: String,
        token: String
    ): api.PageApiResponse<BookmarkEntity> {
        val response = try {
            withContext(Dispatchers.IO) {
                EGPastQuestion.api().getBookmarkQuestion(
                    id,
                    token
                )
            }
        } catch (error: Throwable) {
            val serviceError = toServiceException(error)
            reportError(serviceError)
            throw serviceError
        }
        if (response.code() != 0) {
            throw response.error()
        }
        return response
    }

    /**
     * Maps any thrown error to a ServiceException for the callers to report and rethrow.
     */
    private fun toServiceException(error: Throwable): ServiceException {
        // Cancellation is not a failure: it goes on up as it is, unreported.
        if (error is CancellationException) throw error
        val result = if (error is HttpException) {
            // For HTTP errors, the error body is parsed as an ApiResponse and its error() is used.
            // A missing body, unreadable JSON or any failure while reading falls back to
            // unknownError, and this branch does not attach the original exception as the cause.
            runCatching {
                val errorString = error.response()?.errorBody()?.string()
                val serverError: ApiResponse<Any>? = errorString?.let {
                    ApiClient.gson.fromJson<ApiResponse<Any>>(
                        it, object : TypeToken<ApiResponse<Any>>() {}.type
                    )
                }
                if (serverError != null) {
                    serverError.error()
                } else {
                    ServiceException.ErrorFactory.unknownError()
                }
            }.getOrElse {
                ServiceException.ErrorFactory.unknownError()
            }
        } else {
            // All other errors become unknownError with the original error as the cause, and they
            // get the connection message when the device reports no network.
            ServiceException.ErrorFactory.unknownError().also {
                if (!NetworkState.isConnected()) {
                    it.setConnectionErrorMessage()
                }
                it.cause = error
            }
        }
        return result
    }

    /**
     * Reports only when ApiClient.isDebug is false. The error goes to the error logger and to an
     * http_error analytics event carrying its code and message, with a null message sent as empty.
     */
    private fun reportError(error: ServiceException) {
        if (!ApiClient.isDebug) {
            ApiClient.ErrorLogger.log(error)
            val analytics: FirebaseAnalytics = AnalyticsProvider.get()
            analytics.logEvent(
                "http_error",
                bundleOf(
                    Pair("code", error.code),
                    Pair("message", error.message.orEmpty())
                )
            )
        }
    }
}
