/*
 * Runs the two email sign-up calls against the auth API on the IO dispatcher and turns their
 * failures into ServiceException. Both methods follow the same steps. Coroutine cancellation is
 * rethrown unchanged. An HTTP error has its error body parsed as an ApiResponse and converted,
 * with an unknown error as fallback. Any other throwable becomes an unknown error that keeps the
 * original as its cause. When ApiClient.isDebug is false, each of these errors is logged and sent
 * as an "http_error" analytics event before it is thrown.
 */
package com.tellefen.android.auth.impl

import app.ApiClient
import build.BuildChecker
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.google.gson.reflect.TypeToken
import dto.DeviceInfo
import app.auth.dto.EmailCreateRequest
import app.auth.dto.EmailValidateRequest
import app.auth.dto.LoginResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import api.ApiResponse
import retrofit2.HttpException
import analytics.AnalyticsProvider
import androidx.core.os.bundleOf

object SignupProviderImpl {

    /**
     * Subclassing TypeToken keeps the generic type ApiResponse<Any> at runtime, so Gson can parse
     * into it despite type erasure.
     */
    private class ErrorResponseTypeToken : TypeToken<ApiResponse<Any>>()
    private class ValidateErrorResponseTypeToken : TypeToken<ApiResponse<Any>>()

    suspend fun withEmail(apiRequest: EmailCreateRequest): LoginResponse {
        val response = try {
            withContext(Dispatchers.IO) {
                // The device details go along as a JSON string built by the shared Gson instance.
                EGAuth.instance.api().createAccountWithEmail(apiRequest, ApiClient.gson.toJson(DeviceInfo()))
            }
        } catch (t: Throwable) {
            // Rethrown first so that cancelling the caller's coroutine is never turned into a
            // service error.
            if (t is CancellationException) throw t
            if (t is HttpException) {
                // If reading the body or parsing the JSON throws, getOrElse yields an unknown
                // error instead of letting the parse failure escape.
                val exception = runCatching {
                    val json = t.response()?.errorBody()?.string()
                    val errorResponse = json?.let {
                        ApiClient.gson.fromJson<ApiResponse<Any>>(it, ErrorResponseTypeToken().type)
                    }
                    errorResponse?.toException() ?: ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
                throw exception.also {
                    if (!ApiClient.isDebug) {
                        ApiClient.errorLogger.log(it)
                        AnalyticsProvider.get().logEvent(
                            "http_error",
                            bundleOf(Pair("code", it.code), Pair("message", it.message.orEmpty()))
                        )
                    }
                }
            }
            // Covers non-HTTP failures such as a lost connection. The connection message depends
            // on BuildChecker, while logging depends on the separate ApiClient.isDebug flag.
            throw ServiceException.ErrorFactory.unknownError().also { ex ->
                if (!BuildChecker.isDebugBuild()) {
                    ex.setConnectionErrorMessage()
                }
                // Keeps the original throwable reachable for diagnosis.
                ex.cause = t
            }.also {
                if (!ApiClient.isDebug) {
                    ApiClient.errorLogger.log(it)
                    AnalyticsProvider.get().logEvent(
                            "http_error",
                            bundleOf(Pair("code", it.code), Pair("message", it.message.orEmpty()))
                        )
                }
            }
        }
        // Only result codes 0 and 1 count as success
        if (response.code != 0 && response.code != 1) {
            // A reply that arrives but reports failure is converted the same way as a parsed HTTP
            // error body.
            throw response.toException()
        }
        /**
         * Runs only after the code check passes, so a failed sign-up never refreshes the session.
         */
        EGAuth.instance.refreshSession()
        return response.data!!
    }

    /**
     * Returns nothing: completing without an exception is the only success signal, and the
     * accepted code set is narrower than in withEmail.
     */
    suspend fun withEmailValidate(apiRequest: EmailValidateRequest) {
        val response = try {
            withContext(Dispatchers.IO) {
                EGAuth.instance.api().validateEmailForCreate(apiRequest)
            }
        } catch (t: Throwable) {
            // Same cancellation passthrough as in withEmail.
            if (t is CancellationException) throw t
            if (t is HttpException) {
                val exception = runCatching {
                    val json = t.response()?.errorBody()?.string()
                    val errorResponse = json?.let {
                        // Parses into the same ApiResponse<Any> shape through its own token class.
                        ApiClient.gson.fromJson<ApiResponse<Any>>(it, ValidateErrorResponseTypeToken().type)
                    }
                    errorResponse?.toException() ?: ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
                throw exception.also {
                    if (!ApiClient.isDebug) {
                        ApiClient.errorLogger.log(it)
                        AnalyticsProvider.get().logEvent(
                            "http_error",
                            bundleOf(Pair("code", it.code), Pair("message", it.message.orEmpty()))
                        )
                    }
                }
            }
            // Same fallback as in withEmail, including setting the cause and logging outside
            // debug.
            throw ServiceException.ErrorFactory.unknownError().also { ex ->
                if (!BuildChecker.isDebugBuild()) {
                    ex.setConnectionErrorMessage()
                }
                ex.cause = t
            }.also {
                if (!ApiClient.isDebug) {
                    ApiClient.errorLogger.log(it)
                    AnalyticsProvider.get().logEvent(
                            "http_error",
                            bundleOf(Pair("code", it.code), Pair("message", it.message.orEmpty()))
                        )
                }
            }
        }
        // Only result code 0 counts as success
        if (response.code != 0) {
            // For example, a reply with code 1 passes withEmail's check but is thrown here.
            throw response.toException()
        }
    }

}
