/*
 * Wraps the remote reminder endpoints as suspend calls that run on the IO dispatcher, turn any
 * thrown failure into a ServiceException, and treat a response code of 0 as success. Create and
 * update copy a successful server change into RemindingManager, while fetching returns the server
 * list directly. Failures pass through toServiceError, which parses an HTTP error body when it can
 * and reports the error outside debug builds. enqueueReminderSync separately schedules a one-time
 * background worker that syncs a single reminder once the device has a network connection.
 */
package com.tellefen.android.tools

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.ApiClient as AppEnvironment
import build.BuildChecker
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tools.reminder.Reminder
import com.tellefen.android.tools.reminder.RemindingManager
import com.tellefen.android.tools.workers.SyncLocalReminderWorker
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ApiClient
import network.ApiEmptyResult
import api.ApiListResponse
import api.ApiResponse
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import java.lang.reflect.Type

object ReminderApiClient :
    ApiClient<ReminderApiClient.ReminderApi>(ReminderApiClient.ReminderApi::class.java, Endpoints.baseUrl) {

    /**
     * Each call has its own TypeToken subclass so Gson receives the full generic type
     * ApiResponse<Any> when it parses that call's error body.
     */
    class CreateErrorType : TypeToken<ApiResponse<Any>>()
    suspend fun createReminder(reminder: Reminder) {
        val response = runCatching {
            withContext(Dispatchers.IO) {
                api().createReminder(reminder)
            }
        }.getOrElse { error ->
            throw toServiceError(error, CreateErrorType().type)
        }

        /**
         * Any non-zero code throws the response's own exception, and RemindingManager changes only
         * when the code is 0, so the local copy is updated only after the server accepts the
         * reminder.
         */
        when (response.code()) {
            0 -> RemindingManager.createReminder(reminder)
            else -> throw response.toException()
        }
    }

    class GetRemindersErrorType : TypeToken<ApiResponse<Any>>()
    suspend fun getReminders(): List<Reminder> {
        val response = runCatching {
            withContext(Dispatchers.IO) {
                api().fetchReminders()
            }
        }.getOrElse { error ->
            throw toServiceError(error, GetRemindersErrorType().type)
        }

        when (response.code()) {
            // A response with no results list gives an empty list rather than null.
            0 -> return response.results ?: emptyList()
            else -> throw response.toException()
        }
    }

    class UpdateErrorType : TypeToken<ApiResponse<Any>>()
    suspend fun updateReminder(reminder: Reminder) {
        val response = runCatching {
            withContext(Dispatchers.IO) {
                api().updateReminder(reminder)
            }
        }.getOrElse { error ->
            throw toServiceError(error, UpdateErrorType().type)
        }

        when (response.code()) {
            0 -> RemindingManager.updateReminder(reminder)
            else -> throw response.toException()
        }
    }

    fun enqueueReminderSync(id: String) {
        // Only Tellefen users get a sync. For anyone else this returns without enqueuing work.
        if (!EGAuth.isTellefenUser()) return
        // The reminder id reaches SyncLocalReminderWorker through its input data under the key
        // "id".
        val inputData = workDataOf("id" to id)
        // The connected-network constraint keeps the work queued until a connection exists, so the
        // sync is not attempted offline.
        val request = OneTimeWorkRequestBuilder<SyncLocalReminderWorker>()
            .setInputData(inputData)
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED
                )
            )
            .build()
        WorkManager.getInstance(AppEnvironment.context).enqueue(request)
    }

    /**
     * All three operations use the same "reminder" path and differ only by HTTP method.
     */
    interface ReminderApi {
        @POST("reminder")
        suspend fun createReminder(@Body request: Reminder): ApiEmptyResult

        @GET("reminder")
        suspend fun fetchReminders(): ApiListResponse<Reminder>

        @PUT("reminder")
        suspend fun updateReminder(@Body reminder: Reminder): ApiEmptyResult
    }

    private fun toServiceError(error: Throwable, responseType: Type): ServiceException {
        val serviceError: ServiceException
        if (error is HttpException) {
            // Prefer the error carried in the response body; fall back to an unknown error
            serviceError = runCatching {
                // A null at any step (no response, no error body, or Gson returning null for empty
                // input) ends in unknownError, and a throw while reading or parsing the body is
                // caught below with the same result.
                error.response()
                    ?.errorBody()
                    ?.string()
                    ?.let { AppEnvironment.gson.fromJson<ApiResponse<Any>>(it, responseType) }
                    ?.toException() ?: ServiceException.ErrorFactory.unknownError()
            }.getOrElse {
                ServiceException.ErrorFactory.unknownError()
            }
        } else {
            // Non-HTTP failures keep the original throwable as the cause. A connection message is
            // added in release builds.
            serviceError = ServiceException.ErrorFactory.unknownError()
            if (BuildChecker.isRelease()) serviceError.setConnectionErrorMessage()
            serviceError.cause = error
        }

        // In debug environments the error is neither logged nor sent as the http_error analytics
        // event. Otherwise a null message is sent as an empty string.
        if (AppEnvironment.isDebug.not()) {
            AppEnvironment.errorLogger.log(serviceError)
            AnalyticsProvider.get().logEvent(
                "http_error", bundleOf(
                    "code" to serviceError.code,
                    "message" to (serviceError.message ?: "")
                )
            )
        }
        return serviceError
    }
}
