/*
 * Loads the test series items for an id on the IO dispatcher and returns them as a list. A failed
 * call becomes a ServiceException. For an HTTP error it is parsed through Gson from the error
 * body. Any other error becomes an unknown error carrying the original as cause, with a connection
 * message when the network state reports no connection. Outside debug builds the exception is
 * logged and sent as an http_error analytics event before it is thrown.
 */
package com.tellefen.android.tests.impl

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import app.ApiClient
import com.tellefen.android.core.ServiceException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.ApiListResponse
import api.ApiResponse
import repository.AnalysisRepository
import retrofit2.HttpException
import network.NetworkState

suspend fun getTestSeriesById(id: String): List<TestSeriesItem> = withContext(Dispatchers.IO) {
    runCatching {
        withContext(Dispatchers.IO) {
            AnalysisRepository.service().getTestSeriesById(id)
        }
    }.getOrElse {
        throw if (it is HttpException) {
            // Parse the error body into a service exception
            runCatching {
                val errorResponse = it.response()?.errorBody()?.string()?.let { errorBody ->
                    ApiClient.gson.fromJson<ApiResponse<Any>>(
                        errorBody,
                        GetTestSeriesByIdTypeToken().type
                    )
                }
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
    }.let { response: ApiListResponse<TestSeriesItem> ->
        if (response.code() != 0) throw response.toException()
        // A zero code with null results gives an empty list rather than an error, while any
        // non-zero code is thrown above.
        response.results ?: emptyList()
    }
}
