package com.tellefen.android.auth.impl

import analytics.AnalyticsProvider
import app.ApiClient
import build.BuildChecker
import bundle.BundleUtils
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import json.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiResponse
import retrofit2.HttpException
import user.UserDataTypeToken
import user.UserProfile
import user.userProfile
import utils.DeviceUtils

class MeFetchContinuation {
    suspend operator fun invoke(): UserProfile {
        val response = try {
            withContext(Dispatchers.IO) {
                EGAuth.authApi.getProfile()
            }
        } catch (throwable: Throwable) {
            // Map the failure to a ServiceException and report it outside debug mode
            val exception: ServiceException
            if (throwable is HttpException) {
                // Any failure reading or parsing the error body falls back to unknownError, so
                // callers always receive a ServiceException.
                exception = runCatching {
                    val body = throwable.response()?.errorBody()?.string()
                    val error: ApiResponse? = if (body != null) ApiClient.json.fromJson<ApiResponse>(
                        body,
                        object : TypeToken<ApiResponse>() {}.type
                    ) else null
                    if (error != null) error.toException() else ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
            } else {
                exception = ServiceException.ErrorFactory.unknownError()
                // Only non-debug builds replace the message with the connection-error text.
                if (!BuildChecker.isDebugBuild()) {
                    exception.setConnectionErrorMessage()
                }
                // Non-HTTP failures keep the original throwable as cause.
                exception.setCause(throwable)
            }
            // Logging and analytics run only when ApiClient.isDebug is false; the exception is
            // thrown either way.
            if (!ApiClient.isDebug) {
                ApiClient.errorLogger.log(exception)
                AnalyticsProvider.get()
                    .a(
                        BundleUtils.toBundle(
                            "code" to exception.code,
                            "message" to (exception.message ?: "")
                        ),
                        "http_error"
                    )
            }
            throw exception
        }
        // Success needs both code 0 and non-null data; otherwise the response itself becomes the
        // thrown exception.
        if (response.code() != 0 || response.data() == null) {
            throw response.toException()
        }
        val user = response.data()!!
        // The profile is cached in memory and as JSON under "user.data" before the live data is
        // updated.
        userProfile = user
        val edit = DeviceUtils.getPreferences("core.auth").edit()
        edit.putString("user.data", ApiClient.json.toJson(user))
        edit.apply()
        val mutliveData = EGAuth.getUserLiveData()
        if (userProfile == null) {
            val userStringJson = DeviceUtils.getPreferences("core.auth").getString("user.data", null)
            userProfile =
                if (userStringJson != null) ApiClient.json.fromJson(
                    userStringJson,
                    UserDataTypeToken().type
                ) else null
        }
        mutliveData.value = userProfile
        return user
    }
}
