/*
 * Wraps the backend's goals endpoints: daily goal preferences, one day's info and the goal list.
 * Each public method runs its request through safeHttpCall, which moves the call to the IO
 * dispatcher. Any failure other than cancellation becomes a ServiceException, which is reported
 * and then thrown. A response that arrives with a nonzero code is thrown as an exception too. The
 * methods reach the API through the shared companion instance, not through their own receiver.
 */
package com.tellefen.android.tools

import analytics.AnalyticsProvider
import api.ApiClient
import api.ApiError
import api.ApiListResponse
import api.ApiResponse2
import backend.Backend
import build.BuildChecker
import bundles.BundleUtils
import com.tellefen.android.core.ServiceException
import com.google.gson.reflect.TypeToken
import goals.DayInfo
import goals.Goal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Path

class GoalsService(apiClass: Class<GoalsService.GoalsApi>, baseUrl: String) :
    ApiClient<GoalsService.GoalsApi>(apiClass, baseUrl) {
    interface GoalsApi {
        @GET("goals/pref/daily")
        suspend fun getDailyGoalsPref() : ApiResponse2<Map<String, Long>>

        @GET("goals/daily/{day}")
        suspend fun getInfoOfDay(@Path("day") day: Long) : ApiResponse2<DayInfo>

        @GET("goals")
        suspend fun getGoals() : ApiListResponse<Goal>
    }

    suspend fun getDailyGoalsPref(): Map<String, Long> {
        val response = safeHttpCall {
            goalsService.service().getDailyGoalsPref()
        }
        // Any code other than 0 (or a missing code) is an error reported by the server
        if (response.code != 0) {
            throw response.toException()
        }
        // If the code is 0 but the data is missing, the result is an empty map.
        return response.data ?: emptyMap()
    }

    suspend fun getInfoOfDay(day: Long): DayInfo {
        val response = safeHttpCall {
            goalsService.service().getInfoOfDay(day)
        }
        if (response.code != 0) {
            throw response.toException()
        }
        // Unlike the other two methods, a success response with no data fails here with a
        // NullPointerException.
        return response.data!!
    }

    suspend fun getGoals(): List<Goal> {
        val response = safeHttpCall {
            goalsService.service().getGoals()
        }
        if (response.code != 0) {
            throw response.toException()
        }
        return response.data ?: emptyList()
    }

    private suspend fun <T> safeHttpCall(call: suspend () -> T): T =
        try {
            withContext(Dispatchers.IO) { call() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val exception = if (e is HttpException) {
                // Use the error sent in the response body, or a generic one if it can't be read
                runCatching {
                    val body = e.response()?.errorBody()?.string()
                    // A null error body skips parsing and falls through to the generic exception.
                    val error = body?.let {
                        Backend.gson.fromJson<ApiError>(it, object : TypeToken<ApiError>() {}.type)
                    }
                    error?.toException() ?: ServiceException.generic()
                }.getOrElse { ServiceException.generic() }
            } else {
                // Non-HTTP failures, such as I/O or parsing errors, keep the original throwable as
                // their cause and are marked unexpected outside debug builds.
                ServiceException.generic().apply {
                    if (!BuildChecker.isDebug()) {
                        markUnexpected()
                    }
                    attachCause(e)
                }
            }
            // Unless reporting is disabled, the exception goes to the error reporter and an
            // http_error analytics event is logged with its code and message. A null message is
            // sent as an empty string.
            if (!Backend.isReportingDisabled()) {
                Backend.ErrorReporter.report(exception)
                val analytics = AnalyticsProvider.get()
                analytics.a(
                    BundleUtils.bundleOf(
                        "code" to exception.code,
                        "message" to (exception.message ?: "")
                    ),
                    "http_error"
                )
            }
            throw exception
        }

    companion object {
        /**
         * Created once from the backend base URL; all three request methods call through this
         * instance.
         */
        @JvmField
        val goalsService = GoalsService(GoalsApi::class.java, Backend.Urls.baseUrl)
    }
}
