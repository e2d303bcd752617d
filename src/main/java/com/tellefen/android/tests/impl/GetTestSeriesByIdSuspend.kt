package com.tellefen.android.tests.impl

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import app.ApiClient
import com.tellefen.android.core.ServiceException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ApiListResponse
import model.ApiResponse
import repository.AnalysisRepository
import retrofit2.HttpException
import util.BuildChecker

/**
 * Fetches the items of one test series. Failures are thrown as ServiceException and reported
 * outside debug builds.
 */
suspend fun getTestSeriesById(id: String): List<TestSeriesItem> = withContext(Dispatchers.IO) {
    runCatching {
        withContext(Dispatchers.IO) {
            AnalysisRepository.service().getTestSeriesById(id)
        }
    }.getOrElse {
        throw if (it is HttpException) {
            // Parse the error body into a service exception
            runCatching {
                // string() consumes the body. A missing body or a parse failure falls back to
                // unknownError.
                val errorResponse = it.response()?.errorBody()?.string()?.let { errorBody ->
                    ApiClient.gson.fromJson<ApiResponse>(
                        errorBody,
                        GetTestSeriesByIdTypeToken().type
                    )
                }
                if (errorResponse != null) errorResponse.message else ServiceException.ErrorFactory.unknownError()
            }.getOrElse { ServiceException.ErrorFactory.unknownError() }
        } else {
            // Connection-error text is set only when BuildChecker.isValid() is false. The original
            // failure stays as cause.
            ServiceException.ErrorFactory.unknownError().apply {
                if (!BuildChecker.isValid()) setConnectionErrorMessage()
                cause = it
            }
        }.also { serviceException ->
            // Report the error unless this is a debug build
            if (!ApiClient.isDebugBuild) {
                ApiClient.BugsnagErrorLogger.logApiServiceError(serviceException)
                AnalyticsProvider.analytics().logEvent(
                    "http_error", bundleOf(
                        Pair("code", serviceException.code),
                        Pair("message", serviceException.message.orEmpty())
                    )
                )
            }
        }
    }.let { response: ApiListResponse<TestSeriesItem> ->
        if (response.status != 0) throw response.exception
        // Null data yields an empty list, which callers cannot tell apart from a series with no
        // items.
        response.data ?: emptyList()
    }
}
