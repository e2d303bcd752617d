/*
 * Logs a user in through the backend with an email and password, a Truecaller profile, or a Google
 * token, and returns the server's LoginResponse. Each method runs the EGAuth API call on the IO
 * dispatcher and sends the current DeviceInfo as JSON. Transport and HTTP failures become a
 * ServiceException, which is reported to the error logger and analytics outside debug mode and
 * then thrown. A reply that does arrive carries a result code: 0 or 1 refreshes the EGAuth session
 * and returns the data, and any other code is thrown as that reply's exception.
 */
package com.tellefen.android.auth.impl

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import app.ApiClient
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.truecaller.android.sdk.TrueProfile
import build.BuildChecker
import dto.DeviceInfo
import app.auth.dto.LoginResponse
import app.auth.dto.LoginWithGoogleRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import api.ApiResponse
import retrofit2.HttpException

/**
 * Holds no state; the three methods share the same error handling and code check and differ only
 * in the API call and the TypeToken used for error bodies.
 */
object LoginProviderImpl {

    suspend fun withEmailPassword(
        email: String,
        password: String,
        recaptcha: String
    ): LoginResponse {
        // The try covers only the network call, so an exception from toException or refreshSession
        // below is neither rewrapped nor logged.
        val respWrapper = try {
            // Runs the request on the IO dispatcher, so a caller on the main thread is not held up
            // by it.
            withContext(Dispatchers.IO) {
                EGAuth.instance.api().loginWithEmail(
                    email = email, password = password,
                    recaptcha = recaptcha,
                    deviceInfo = ApiClient.gson.toJson(DeviceInfo())
                )
            }

        } catch (e: Throwable) {
            // Rethrown untouched so that coroutine cancellation still propagates instead of being
            // reported as an unknown login error.
            if (e is CancellationException) throw e
            // An HttpException means the server answered with a non-2xx status, and its body is
            // parsed as an ApiResponse describing the error.
            val serviceException = if (e is HttpException) {
                try {
                    // string() consumes the body, so it can be read only once; a missing response
                    // or body gives null and falls back to unknownError.
                    val errorBody = e.response()?.errorBody()?.string()
                    val apiResponse = errorBody?.let {
                        ApiClient.gson.fromJson<ApiResponse<Any>>(
                            it, EmailPasswordErrorType().type
                        )
                    }
                    // If parsing yields null, the result also falls back to unknownError.
                    apiResponse?.toException()
                        ?: ServiceException.ErrorFactory.unknownError()
                } catch (ex: Throwable) {
                    // Any failure while reading or parsing the body, such as malformed JSON,
                    // becomes a generic error instead of escaping.
                    ServiceException.ErrorFactory.unknownError()
                }
            } else {
                // Non-HTTP failures, for example no network or a timeout, become an unknown error
                // that keeps the original throwable as its cause.
                ServiceException.ErrorFactory.unknownError().apply {
                    if (!BuildChecker.isDebugBuild()) {
                        // Only non-debug builds get the connection error message; debug builds
                        // keep the unknown error's default text.
                        setConnectionErrorMessage()
                    }
                    cause = e
                }
            }

            // Reporting is skipped when ApiClient is in debug mode, and a null message is sent as
            // an empty string.
            if (!ApiClient.isDebug) {
                ApiClient.ErrorLogger.log(serviceException)
                AnalyticsProvider.get().logEvent(
                    "http_error", bundleOf(
                        "code" to serviceException.code,
                        "message" to (serviceException.message ?: "")
                    )
                )
            }
            // Because the catch always throws, respWrapper is assigned only when the call returned
            // a reply.
            throw serviceException
        }
        // Codes 0 and 1 both count as a successful login
        when (respWrapper.code()) {
            0 -> {
                // The session is refreshed before returning, and data()!! throws
                // NullPointerException if a success reply has no data.
                EGAuth.instance.refreshSession()
                return respWrapper.data()!!
            }
            1 -> {
                EGAuth.instance.refreshSession()
                return respWrapper.data()!!
            }
            else -> {
                // Any other code, including negative ones, is thrown through the reply's
                // toException without the logging done for transport errors.
                throw respWrapper.toException()
            }
        }
    }


    /**
     * Follows the same flow as withEmailPassword, but sends the whole Truecaller profile and
     * parses error bodies with TrueCallerErrorType.
     */
    suspend fun withTrueCaller(profile: TrueProfile): LoginResponse {
        val respWrapper = try {
            withContext(Dispatchers.IO) {
                EGAuth.instance.api()
                    .loginWithTruecaller(profile, ApiClient.gson.toJson(DeviceInfo()))
            }

        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val serviceException = if (e is HttpException) {
                try {
                    val errorBody = e.response()?.errorBody()?.string()
                    val apiResponse = errorBody?.let {
                        ApiClient.gson.fromJson<ApiResponse<Any>>(
                            it, TrueCallerErrorType().type
                        )
                    }
                    apiResponse?.toException()
                        ?: ServiceException.ErrorFactory.unknownError()
                } catch (ex: Throwable) {
                    ServiceException.ErrorFactory.unknownError()
                }
            } else {
                ServiceException.ErrorFactory.unknownError().apply {
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    cause = e
                }
            }

            // As in withEmailPassword, reporting happens only outside ApiClient debug mode.
            if (!ApiClient.isDebug) {
                ApiClient.ErrorLogger.log(serviceException)
                AnalyticsProvider.get().logEvent(
                    "http_error", bundleOf(
                        "code" to serviceException.code,
                        "message" to (serviceException.message ?: "")
                    )
                )
            }
            throw serviceException
        }
        // Codes 0 and 1 both count as a successful login
        when (respWrapper.code()) {
            0 -> {
                EGAuth.instance.refreshSession()
                return respWrapper.data()!!
            }
            1 -> {
                EGAuth.instance.refreshSession()
                return respWrapper.data()!!
            }
            else -> {
                throw respWrapper.toException()
            }
        }
    }

    /**
     * Follows the same flow again; the Google token, optional phone, verification token and
     * optional Truecaller profile go into one LoginWithGoogleRequest.
     */
    suspend fun withGoogle(
        trueProfile: TrueProfile?,
        token: String,
        phone: String?,
        phoneVerificationToken: String?,
    ): LoginResponse {
        val respWrapper = try {
            withContext(Dispatchers.IO) {
                EGAuth.instance.api().loginWithGoogle(
                    LoginWithGoogleRequest(token, phone, phoneVerificationToken, trueProfile),
                    ApiClient.gson.toJson(DeviceInfo())
                )
            }

        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val serviceException = if (e is HttpException) {
                try {
                    val errorBody = e.response()?.errorBody()?.string()
                    val apiResponse = errorBody?.let {
                        ApiClient.gson.fromJson<ApiResponse<Any>>(
                            it, GoogleErrorType().type
                        )
                    }
                    apiResponse?.toException()
                        ?: ServiceException.ErrorFactory.unknownError()
                } catch (ex: Throwable) {
                    ServiceException.ErrorFactory.unknownError()
                }
            } else {
                ServiceException.ErrorFactory.unknownError().apply {
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    cause = e
                }
            }

            if (!ApiClient.isDebug) {
                ApiClient.ErrorLogger.log(serviceException)
                AnalyticsProvider.get().logEvent(
                    "http_error", bundleOf(
                        "code" to serviceException.code,
                        "message" to (serviceException.message ?: "")
                    )
                )
            }
            throw serviceException
        }
        // Codes 0 and 1 both count as a successful login
        when (respWrapper.code()) {
            // Success handling is the same as in the other methods: refresh the session, then
            // return non-null data.
            0 -> {
                EGAuth.instance.refreshSession()
                return respWrapper.data()!!
            }
            1 -> {
                EGAuth.instance.refreshSession()
                return respWrapper.data()!!
            }
            else -> {
                throw respWrapper.toException()
            }
        }
    }
}
