package com.tellefen.android.tests.impl

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import app.ApiClient
import com.tellefen.android.core.ServiceException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ApiResponse
import model.ApiResponse2
import repository.AnalysisRepository
import retrofit2.HttpException
import util.BuildChecker

/**
 * Fetches info for several test series in one request and returns the server's map.
 */
suspend fun getTestSeriesInfo(ids: List<String>): Map<String, TestSeriesInfoResponse> =
    withContext(Dispatchers.IO) {
        runCatching {
            withContext(Dispatchers.IO) {
                // toList sends a copy, so later changes to a mutable list passed as ids do not
                // reach the request.
                AnalysisRepository.service().getTestSeriesInfo(ids.toList())
            }
        }.getOrElse {
            throw if (it is HttpException) {
                // Parse the error body into a service exception
                runCatching {
                    // Reading the body consumes it. An absent body, unparsable JSON or any thrown
                    // error ends in unknownError.
                    val errorResponse = it.response()?.errorBody()?.string()?.let { errorBody ->
                        ApiClient.gson.fromJson<ApiResponse>(
                            errorBody,
                            GetTestSeriesInfoTypeToken().type
                        )
                    }
                    if (errorResponse != null) errorResponse.message else ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
            } else {
                ServiceException.ErrorFactory.unknownError().apply {
                    if (!BuildChecker.isValid()) setConnectionErrorMessage()
                    cause = it
                }
            }.also { serviceException ->
                // Report the error unless this is a debug build
                if (!ApiClient.isDebugBuild) {
                    // This is reported only outside debug builds, and as "http_error" even when
                    // the failure was not HTTP.
                    ApiClient.BugsnagErrorLogger.logApiServiceError(serviceException)
                    AnalyticsProvider.analytics().logEvent(
                        "http_error", bundleOf(
                            Pair("code", serviceException.code),
                            Pair("message", serviceException.message.orEmpty())
                        )
                    )
                }
            }
        }.let { response: ApiResponse2<Map<String, TestSeriesInfoResponse>> ->
            if (response.status != 0) throw response.exception
            // Null data yields an empty map, which callers cannot tell apart from an empty result.
            response.data ?: emptyMap()
        }
    }
