/*
 * Fetches info for several test series in one request on the IO dispatcher and returns it as a map
 * keyed by string. HTTP errors are parsed from the error body into a ServiceException. Other
 * errors become an unknown error with the original as cause, plus a connection message when
 * offline. Outside debug builds each is logged and reported as an http_error event before being
 * thrown. A response whose code is not zero is thrown as its own exception.
 */
package com.tellefen.android.tests.impl

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import app.ApiClient
import com.tellefen.android.core.ServiceException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.ApiResponse
import repository.AnalysisRepository
import retrofit2.HttpException
import network.NetworkState

suspend fun getTestSeriesInfo(ids: List<String>): Map<String, TestSeriesInfoResponse> =
    withContext(Dispatchers.IO) {
        runCatching {
            withContext(Dispatchers.IO) {
                AnalysisRepository.service().getTestSeriesInfo(ids.toList())
            }
        }.getOrElse {
            throw if (it is HttpException) {
                // Parse the error body into a service exception
                runCatching {
                    val errorResponse = it.response()?.errorBody()?.string()?.let { errorBody ->
                        ApiClient.gson.fromJson<ApiResponse<Any>>(
                            errorBody,
                            GetTestSeriesInfoTypeToken().type
                        )
                    }
                    // An absent body falls back to an unknown error, and a parse failure is caught
                    // by the surrounding runCatching and gives the same.
                    if (errorResponse != null) errorResponse.toException() else ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
            } else {
                ServiceException.ErrorFactory.unknownError().apply {
                    if (!NetworkState.isConnected()) setConnectionErrorMessage()
                    cause = it
                }
            }.also { serviceException ->
                // Report the error unless this is a debug build
                if (!ApiClient.isDebug) {
                    ApiClient.ErrorLogger.log(serviceException)
                    AnalyticsProvider.get().logEvent(
                        "http_error", bundleOf(
                            Pair("code", serviceException.code),
                            Pair("message", serviceException.message.orEmpty())
                        )
                    )
                }
            }
        }.let { response: ApiResponse<Map<String, TestSeriesInfoResponse>> ->
            if (response.code() != 0) throw response.toException()
            // A zero code with no data yields an empty map, so callers get a map they can query
            // even when the server sends nothing.
            response.data() ?: emptyMap()
        }
    }
