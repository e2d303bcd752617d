/*
 * Wraps the remote test calls (list, fetch, create or refresh, delete) in suspend functions that
 * run the request on the IO dispatcher, treat a response code of exactly 0 as success and turn
 * anything else into a ServiceException. Thrown failures go through toServiceException, while a
 * non-zero code uses the response's own toException. When offline and remoteOnly is false,
 * getTestById and deleteTest work on the local database instead. refreshTest stores the returned
 * test locally unless remoteOnly is set.
 */
package com.tellefen.android.tallator.impl

import network.NetworkState
import analytics.AnalyticsProvider
import api.ApiListResponse
import api.ApiResponse
import app.ApiClient
import build.BuildChecker
import androidx.core.os.bundleOf
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import utils.DeviceUtils

internal object TestsImpl {
    @Throws(ServiceException::class)
    suspend fun loadRemoteList(
        type: String,
        nextToken: String?
    ): api.PageApiResponse<TallaTorTest> {
        val response = try {
            withContext(Dispatchers.IO) {
                EGPastQuestion.api().getTestListByType(type, nextToken)
            }
        } catch (e: Throwable) {
            throw e.toServiceException()
        }
        val code = response.code
        // A null code counts as failure, the same as any non-zero value.
        if (code != null && code == 0) {
            return response
        }
        throw response.toException()
    }

    @Throws(ServiceException::class)
    suspend fun getTestById(id: String, remoteOnly: Boolean): TallaTorTest? {
        // Offline with local access allowed: the stored copy is returned without any request, or
        // null if it is not stored.
        if (!remoteOnly && !NetworkState.isConnected()) {
            val dao = TallaTorDatabase.getInstance().testDao()
            return dao.getTestById(id)
        }
        val response = try {
            withContext(Dispatchers.IO) {
                EGPastQuestion.api().getTestById(id)
            }
        } catch (e: Throwable) {
            throw e.toServiceException()
        }
        val code = response.code
        if (code != null && code == 0) {
            return response.data
        }
        throw response.toException()
    }

    @Throws(ServiceException::class)
    suspend fun refreshTest(
        result: TallaTorTest,
        remoteOnly: Boolean
    ): TallaTorTest {
        val response = try {
            withContext(Dispatchers.IO) {
                // remoteOnly reaches the server as the number 1, otherwise 0.
                EGPastQuestion.api().createTest(result, if (remoteOnly) 1 else 0)
            }
        } catch (e: Throwable) {
            throw e.toServiceException()
        }
        val code = response.code
        if (code == null || code != 0) {
            throw response.toException()
        }
        val updated = response.data
        // The database is written only after the code check, so a failed call leaves the stored
        // test unchanged. A success response with null data makes the !! throw
        // NullPointerException rather than ServiceException.
        if (!remoteOnly) {
            TallaTorDatabase.getInstance().testDao().insertTest(updated!!)
        }
        return updated!!
    }

    @Throws(ServiceException::class)
    suspend fun deleteTest(id: String, remoteOnly: Boolean) {
        // Offline delete removes only the local copy and does not reach the server. An id that is
        // not stored is a no-op.
        if (!remoteOnly && !NetworkState.isConnected()) {
            val dao = TallaTorDatabase.getInstance().testDao()
            val test = dao.getTestById(id)
            test?.let { dao.deleteTests(arrayOf(it)) }
            return
        }
        val response = try {
            withContext(Dispatchers.IO) {
                EGPastQuestion.api().deleteUserTest(mapOf("testId" to id))
            }
        } catch (e: Throwable) {
            throw e.toServiceException()
        }
        val code = response.code
        if (code == null || code != 0) {
            throw response.toException()
        }
    }

    // Turns a failed call into a ServiceException (parsing the error body of HTTP failures) and reports it.
    private fun Throwable.toServiceException(): ServiceException {
        // Cancellation is not a failure: it goes on up as it is, unreported.
        if (this is CancellationException) throw this
        // For HTTP failures the error body is parsed as an ApiResponse. An empty body, or any
        // failure while reading or parsing it, gives unknownError.
        val exception = if (this is HttpException) {
            runCatching {
                val body = response()?.errorBody()?.string()
                val errorResponse = body?.let {
                    ApiClient.gson.fromJson<ApiResponse<Any>?>(it, object : TypeToken<ApiResponse<Any>>() {}.type)
                }
                errorResponse?.toException() ?: ServiceException.unknownError()
            }.getOrElse { ServiceException.unknownError() }
        } else {
            // Any other throwable becomes unknownError with the original kept as its cause.
            // Outside debug builds its message becomes the connection error text.
            ServiceException.unknownError().also {
                if (!BuildChecker.isDebugBuild()) {
                    it.setConnectionErrorMessage()
                }
                it.cause = this
            }
        }
        // Logging and the analytics event happen only when ApiClient is not in debug mode. A null
        // message is sent as an empty string.
        if (!ApiClient.isDebug) {
            ApiClient.ErrorLogger.log(exception)
            AnalyticsProvider.get().logEvent(
                "http_error",
                bundleOf(
                    "code" to exception.code,
                    "message" to (exception.message ?: "")
                )
            )
        }
        return exception
    }
}
