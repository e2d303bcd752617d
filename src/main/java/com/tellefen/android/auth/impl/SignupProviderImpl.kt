package com.tellefen.android.auth.impl

import app.ApiClient
import build.BuildChecker
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.google.gson.reflect.TypeToken
import dto.ApiRequestBody
import app.auth.dto.EmailCreateRequest
import app.auth.dto.EmailValidateRequest
import app.auth.dto.LoginResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ApiResponse
import retrofit2.HttpException
import tracking.AnalyticsProvider
import util.BundleUtils

object SignupProviderImpl {

    /**
     * Gson reads the generic type from a TypeToken subclass, so each parse site declares its own
     * subclass instead of calling TypeToken directly.
     */
    private class ErrorResponseTypeToken : TypeToken<ApiResponse>()
    private class ValidateErrorResponseTypeToken : TypeToken<ApiResponse>()

    suspend fun withEmail(apiRequest: EmailCreateRequest): LoginResponse {
        val response = try {
            // The blocking network call runs on the IO dispatcher, off the caller's thread.
            withContext(Dispatchers.IO) {
                EGAuth.instance.authApi.createAccountWithEmail(apiRequest, ApiClient.gson.toJson(ApiRequestBody(0)))
            }
        } catch (t: Throwable) {
            // Retrofit throws HttpException for non-2xx replies; the server's error payload is
            // turned into its own ServiceException.
            if (t is HttpException) {
                // Reading or parsing a malformed error body must not escape; any failure here
                // falls back to unknownError.
                val exception = runCatching {
                    // The error body can be read only once, so it is read exactly once, here.
                    val json = t.response()?.errorBody()?.string()
                    val errorResponse = json?.let {
                        ApiClient.gson.fromJson<ApiResponse>(it, ErrorResponseTypeToken().type)
                    }
                    errorResponse?.exception ?: ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
                throw exception.also {
                    if (!ApiClient.isLoggingDisabled) {
                        ApiClient.errorLogger.log(it)
                        AnalyticsProvider.getAnalytics().a(
                            BundleUtils.bundleOf(
                                Pair("code", it.code),
                                Pair("message", it.message.orEmpty())
                            ),
                            "http_error"
                        )
                    }
                }
            }
            // Any non-HTTP failure becomes unknownError, with the original throwable kept as its
            // cause.
            throw ServiceException.ErrorFactory.unknownError().also { ex ->
                if (!BuildChecker.isDebugBuild) {
                    ex.setConnectionErrorMessage()
                }
                ex.setCause(t)
            }.also {
                if (!ApiClient.isLoggingDisabled) {
                    ApiClient.errorLogger.log(it)
                    AnalyticsProvider.getAnalytics().a(
                        BundleUtils.bundleOf(
                            Pair("code", it.code),
                            Pair("message", it.message.orEmpty())
                        ),
                        "http_error"
                    )
                }
            }
        }
        // Only result codes 0 and 1 count as success
        if (response.code != 0 && response.code != 1) {
            throw response.exception
        }
        /**
         * The session is refreshed only after a successful create, before the data is returned.
         */
        EGAuth.instance.refreshSession()
        /**
         * A success code with null data throws NullPointerException here.
         */
        return response.data!!
    }

    suspend fun withEmailValidate(apiRequest: EmailValidateRequest) {
        val response = try {
            withContext(Dispatchers.IO) {
                EGAuth.instance.authApi.validateEmailForCreate(apiRequest)
            }
        } catch (t: Throwable) {
            // Same error handling as withEmail, parsed through this method's own type token.
            if (t is HttpException) {
                val exception = runCatching {
                    val json = t.response()?.errorBody()?.string()
                    val errorResponse = json?.let {
                        ApiClient.gson.fromJson<ApiResponse>(it, ValidateErrorResponseTypeToken().type)
                    }
                    errorResponse?.exception ?: ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
                throw exception.also {
                    if (!ApiClient.isLoggingDisabled) {
                        ApiClient.errorLogger.log(it)
                        AnalyticsProvider.getAnalytics().a(
                            BundleUtils.bundleOf(
                                Pair("code", it.code),
                                Pair("message", it.message.orEmpty())
                            ),
                            "http_error"
                        )
                    }
                }
            }
            throw ServiceException.ErrorFactory.unknownError().also { ex ->
                if (!BuildChecker.isDebugBuild) {
                    ex.setConnectionErrorMessage()
                }
                ex.setCause(t)
            }.also {
                if (!ApiClient.isLoggingDisabled) {
                    ApiClient.errorLogger.log(it)
                    AnalyticsProvider.getAnalytics().a(
                        BundleUtils.bundleOf(
                            Pair("code", it.code),
                            Pair("message", it.message.orEmpty())
                        ),
                        "http_error"
                    )
                }
            }
        }
        // Only result code 0 counts as success
        if (response.code != 0) {
            throw response.exception
        }
    }

}
