/*
 * Loads and saves practice sessions, choosing the store by sign-in state. Signed-out users go
 * through the local database's practice session DAO, and signed-in users go through the remote
 * service on the IO dispatcher. Both methods share one failure path: cancellation is rethrown
 * untouched, HTTP errors become ServiceExceptions built from the parsed error body, and any other
 * throwable becomes an unknown error with the cause attached. When ApiClient.isDebug is false,
 * each such error is logged and sent as an http_error analytics event before it is thrown. A
 * response that arrives still counts as failure unless its code is 0.
 */
package com.tellefen.android.tallator.impl

import network.NetworkState
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.tallator.EGPastQuestion as Tracking
import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.android.tallator.database.entity.GroupEntity
import com.google.gson.reflect.TypeToken
import analytics.AnalyticsProvider
import api.ApiResponse
import app.ApiClient
import build.BuildChecker
import androidx.core.os.bundleOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

internal object PracticeSessionImpl {

    /**
     * Signed-out users read the session from the local database; signed-in users fetch it from the
     * service, and any failure is reported and rethrown as a ServiceException. Null when no session
     * was saved.
     */
    suspend fun getById(id: String): GroupEntity? {
        // Signed-out users keep their sessions in the local database
        return if (!EGAuth.isSignedIn()) {
            TallaTorDatabase.getInstance().practiceSessionDao().getSessionById(id)
        } else {
            val response = try {
                // Any throwable from the network call, including cancellation, lands in the catch
                // below.
                withContext(Dispatchers.IO) {
                    val response = Tracking.service().getPracticeSession(id)
                    response
                }
            } catch (ex: Throwable) {
                // Cancellation must propagate unchanged so the coroutine stops. Wrapping it as a
                // ServiceException would hide the cancellation from callers.
                if (ex is CancellationException) throw ex
                var error = if (ex is HttpException) {
                    // Reading or parsing the error body can itself throw. runCatching turns any
                    // such failure into an unknown error instead of letting it escape.
                    runCatching {
                        val jsonStr = ex.response()?.errorBody()?.string()
                        val errorResponse = if (jsonStr != null) {
                            // The anonymous subclass keeps the generic argument, so Gson parses
                            // into ApiResponse<Any>.
                            val typeToken =
                                object : TypeToken<ApiResponse<Any>>() {}.type
                            ApiClient.gson.fromJson<ApiResponse<Any>>(jsonStr, typeToken)
                        } else {
                            null
                        }
                        // A parsed body supplies its own exception. When no body was parsed, an
                        // unknown error is used instead.
                        errorResponse?.toException()
                            ?: ServiceException.ErrorFactory.unknownError()
                    }.getOrElse {
                        ServiceException.ErrorFactory.unknownError()
                    }
                } else {
                    // A non-HTTP failure keeps the original throwable as its cause. When the
                    // device reports no connection, the connection-error message is set instead.
                    ServiceException.ErrorFactory.unknownError().also {
                        if (!NetworkState.isConnected()) it.setConnectionErrorMessage()
                        it.cause = ex
                    }
                }
                // Reporting is skipped when ApiClient.isDebug is true, but the error is thrown
                // either way.
                if (!ApiClient.isDebug) {
                    ApiClient.ErrorLogger.log(error)
                    AnalyticsProvider.get().logEvent(
                        "http_error", bundleOf(
                            "code" to error.code,
                            "message" to error.message.orEmpty()
                        )
                    )
                }
                throw error
            }
            // Code 0 means success and returns the data cast to GroupEntity?, where null data
            // gives null. Any other code, say 4, throws the response's own exception.
            if (response.code == 0) response.data as GroupEntity? else throw response.toException()
        }
    }

    /**
     * Signed-out users get a local insert. Signed-in users get a filtered upload that returns
     * normally only when the service answers with code 0.
     */
    suspend fun submit(group: GroupEntity) {
        if (!EGAuth.isSignedIn()) {
            TallaTorDatabase.getInstance().practiceSessionDao().insertSession(group)
        } else {
            val response = try {
                withContext(Dispatchers.IO) {
                    // userState holds the unfiltered state. If it is null, the uploaded copy keeps
                    // a null state and the filtered map goes unused.
                    val userState = group.state
                    // Only upload questions that were opened or have time spent on them
                    val userPracticeState = group.state?.userState.orEmpty().filter {
                        // An entry is dropped only when both conditions hold. For example,
                        // timeSpent 0 with NOT_SEEN is dropped, while timeSpent 0 with another
                        // state, or timeSpent 5 with NOT_SEEN, is kept.
                        !(it.value.timeSpent <= 0L && it.value.state == QuestionState.NOT_SEEN)
                    }.toMap()
                    // A copy of group with the filtered map as its user state is what gets
                    // uploaded.
                    val response = Tracking.service().savePracticeSession(group.copy(state = userState?.copy(userState = userPracticeState)))
                    response
                }
            } catch (ex: Throwable) {
                // This is the same handling as in getById: cancellation passes through, and
                // everything else becomes a reported ServiceException.
                if (ex is CancellationException) throw ex
                var error = if (ex is HttpException) {
                    runCatching {
                        val jsonStr = ex.response()?.errorBody()?.string()
                        val errorResponse = if (jsonStr != null) {
                            val typeToken =
                                object : TypeToken<ApiResponse<Any>>() {}.type
                            ApiClient.gson.fromJson<ApiResponse<Any>>(jsonStr, typeToken)
                        } else {
                            null
                        }
                        errorResponse?.toException()
                            ?: ServiceException.ErrorFactory.unknownError()
                    }.getOrElse {
                        ServiceException.ErrorFactory.unknownError()
                    }
                } else {
                    ServiceException.ErrorFactory.unknownError().also {
                        if (!NetworkState.isConnected()) it.setConnectionErrorMessage()
                        it.cause = ex
                    }
                }
                if (!ApiClient.isDebug) {
                    ApiClient.ErrorLogger.log(error)
                    AnalyticsProvider.get().logEvent(
                        "http_error", bundleOf(
                            "code" to error.code,
                            "message" to error.message.orEmpty()
                        )
                    )
                }
                throw error
            }
            // Any nonzero code throws the response's exception. On success the response data is
            // not read.
            if (response.code != 0) throw response.toException()
        }
    }

}
