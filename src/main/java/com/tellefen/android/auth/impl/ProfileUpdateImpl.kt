/*
 * Sends profile edits and a new profile picture to the auth API on the IO dispatcher, then
 * refreshes the session when the server answers with code 0. Both functions share one failure
 * path. Cancellation is rethrown untouched, HTTP errors become a ServiceException parsed from the
 * error body, and any other throwable becomes an unknown error that carries it as cause. Outside
 * debug mode each mapped failure is logged and sent as an http_error analytics event before it is
 * thrown.
 */
package com.tellefen.android.auth.impl

import analytics.AnalyticsProvider
import api.ApiResponse
import app.ApiClient
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.google.gson.reflect.TypeToken
import build.BuildChecker
import app.auth.dto.UpdateProfileRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import androidx.core.os.bundleOf

object ProfileUpdateImpl {

    /**
     * A null request fails at the non-null assertion inside the try, so it surfaces as an unknown
     * error with the NullPointerException as cause.
     */
    suspend fun updateInfo(request: UpdateProfileRequest?) {
        val response = try {
            withContext(Dispatchers.IO) {
                EGAuth.instance.api()
                    .updateProfileInfo(request!!)
            }
        } catch (t: Throwable) {
            // Cancellation must pass through so the coroutine stops, instead of being reported as
            // a service failure.
            if (t is CancellationException) throw t
            // Map the failure to a ServiceException and report it outside development builds
            val exception = if (t is HttpException) {
                // A missing or unparseable error body, or one that deserializes to null, falls
                // back to an unknown error instead of throwing.
                runCatching {
                    ApiClient.gson.fromJson<ApiResponse<Any>?>(
                        t.response()
                            ?.errorBody()
                            ?.string(),
                        object : TypeToken<ApiResponse<Any>>() {
                        }.type
                    )?.toException() ?: ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
            } else {
                ServiceException.ErrorFactory.unknownError().apply {
                    // Non-HTTP failures get the connection-error message only in release
                    // builds, and the original throwable is kept as the cause.
                    if (BuildChecker.isRelease()) setConnectionErrorMessage()
                    cause = t
                }
            }

            if (!ApiClient.isDebug) {
                ApiClient.ErrorLogger.log(exception)
                AnalyticsProvider.get()
                    .logEvent(
                        "http_error",
                        bundleOf("code" to exception.code, "message" to (exception.message ?: ""))
                    )
            }
            throw exception
        }
        // Code 0 marks success. Any other code comes from a normal HTTP response and is thrown
        // without the logging above.
        if (response.code == 0) {
            EGAuth.instance.refreshSession()
        } else {
            throw response.toException()
        }
    }

    suspend fun updatePicture(file: File?) {
        val response = try {
            withContext(Dispatchers.IO) {
                // The file is sent as multipart part picture, named profile_pic.webp with type
                // image/webp whatever its real format. A null file fails the same way as a null
                // request.
                EGAuth.instance.api()
                    .updateProfilePicture(
                        MultipartBody.Part.createFormData(
                            "picture",
                            "profile_pic.webp",
                            file!!.asRequestBody("image/webp".toMediaType())
                        )
                    )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            val exception = if (t is HttpException) {
                runCatching {
                    ApiClient.gson.fromJson<ApiResponse<Any>?>(
                        t.response()?.errorBody()?.string(),
                        object : TypeToken<ApiResponse<Any>>() {}.type
                    )?.toException() ?: ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
            } else {
                ServiceException.ErrorFactory.unknownError().apply {
                    if (BuildChecker.isRelease()) setConnectionErrorMessage()
                    cause = t
                }
            }
            // Same reporting as updateInfo, skipped when ApiClient.isDebug is true.
            if (!ApiClient.isDebug) {
                ApiClient.ErrorLogger.log(exception)
                AnalyticsProvider.get()
                    .logEvent(
                        "http_error",
                        bundleOf("code" to exception.code, "message" to (exception.message ?: ""))
                    )
            }
            throw exception
        }
        if (response.code == 0) {
            EGAuth.instance.refreshSession()
        } else {
            throw response.toException()
        }
    }
}
