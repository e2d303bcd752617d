/*
 * Fetches the current user's profile from the API, stores it in the session, the "core.auth"
 * preferences and the auth live data, and returns it. A failed call becomes a ServiceException,
 * which is logged and reported to analytics only when ApiClient is not in debug mode, then
 * rethrown. A response with a nonzero code or no data is thrown as its own exception.
 */
package com.tellefen.android.auth.impl

import analytics.AnalyticsProvider
import app.ApiClient
import build.BuildChecker
import androidx.core.os.bundleOf
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import api.ApiResponse
import retrofit2.HttpException
import user.UserDataTypeToken
import user.UserProfile
import user.UserSession
import utils.DeviceUtils

class MeFetchContinuation {
    suspend operator fun invoke(): UserProfile {
        val response = try {
            withContext(Dispatchers.IO) {
                EGAuth.api().getProfile()
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown unchanged, so a cancelled coroutine is never logged or
            // reported as an HTTP error.
            if (throwable is CancellationException) throw throwable
            // Map the failure to a ServiceException and report it outside debug mode
            val exception: ServiceException
            if (throwable is HttpException) {
                // If reading or parsing the error body fails, the result is an unknown error
                // rather than a parsing failure.
                exception = runCatching {
                    val body = throwable.response()?.errorBody()?.string()
                    val error: ApiResponse<Any>? = if (body != null) ApiClient.gson.fromJson<ApiResponse<Any>>(
                        body,
                        object : TypeToken<ApiResponse<Any>>() {}.type
                    ) else null
                    if (error != null) error.toException() else ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
            } else {
                exception = ServiceException.ErrorFactory.unknownError()
                if (!BuildChecker.isDebugBuild()) {
                    // Release builds get the connection-error message, while debug builds keep the
                    // unknown-error default.
                    exception.setConnectionErrorMessage()
                }
                exception.cause = throwable
            }
            if (!ApiClient.isDebug) {
                ApiClient.errorLogger.log(exception)
                AnalyticsProvider.get()
                    .logEvent(
                        "http_error",
                        bundleOf(
                            "code" to exception.code,
                            "message" to (exception.message ?: "")
                        )
                    )
            }
            throw exception
        }
        // Success needs both code 0 and non-null data. For example, code 0 with null data still
        // throws.
        if (response.code() != 0 || response.data() == null) {
            throw response.toException()
        }
        val user = response.data()!!
        UserSession.user = user
        // The profile is saved as JSON under "user.data", and apply writes it to disk in the
        // background.
        val edit = DeviceUtils.getPreferences("core.auth").edit()
        edit.putString("user.data", ApiClient.gson.toJson(user))
        edit.apply()
        val mutliveData = EGAuth.userLiveData
        if (UserSession.user == null) {
            val userStringJson = DeviceUtils.getPreferences("core.auth").getString("user.data", null)
            UserSession.user =
                if (userStringJson != null) ApiClient.gson.fromJson(
                    userStringJson,
                    UserDataTypeToken().type
                ) else null
        }
        // This runs after withContext returns, so the live data is set on the caller's dispatcher,
        // not on IO.
        mutliveData.value = UserSession.user
        return user
    }
}
