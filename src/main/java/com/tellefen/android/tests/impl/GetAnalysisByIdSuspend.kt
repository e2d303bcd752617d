/*
 * Loads a TestAnalysis by id through AnalysisRepository's service on the IO dispatcher. Any
 * throwable except CancellationException becomes a ServiceException, which is thrown after being
 * logged with an http_error analytics event when ApiClient.isDebug is false. A nonzero response
 * code throws the response's own exception.
 */
package com.tellefen.android.tests.impl

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import api.ApiResponse
import app.ApiClient
import com.google.gson.reflect.TypeToken
import com.tellefen.android.tests.models.TestAnalysis
import repository.AnalysisRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkState as Connectivity

suspend fun getAnalysisById(analysisId: String) : TestAnalysis {
    val response = try {
        withContext(Dispatchers.IO) {
            AnalysisRepository.service().getAnalysis(analysisId)
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        val error: com.tellefen.android.core.ServiceException
        if (t is retrofit2.HttpException) {
            // A missing error body, a null Gson result, or an exception while reading or parsing
            // all fall back to unknownError.
            error = runCatching {
                t.response()?.errorBody()?.string()?.let {
                    val parsed: ApiResponse<Any>? = ApiClient.gson.fromJson(
                        it,
                        object : TypeToken<ApiResponse<Any>>() {}.type,
                    )
                    parsed
                }?.toException() ?: com.tellefen.android.core.ServiceException.ErrorFactory.unknownError()
            }.getOrElse { com.tellefen.android.core.ServiceException.ErrorFactory.unknownError() }
        } else {
            error = com.tellefen.android.core.ServiceException.ErrorFactory.unknownError()
            // Without connectivity the unknown error gets a connection message, and the original
            // throwable is kept as its cause.
            if (!Connectivity.isConnected()) {
                error.setConnectionErrorMessage()
            }
            error.cause = t
        }
        if (!ApiClient.isDebug) {
            ApiClient.ErrorLogger.log(error)
            AnalyticsProvider.get().logEvent(
                "http_error",
                bundleOf(
                    "code" to error.code,
                    "message" to (error.message ?: ""),
                ),
            )
        }
        throw error
    }
    if (response.code() != 0) throw response.toException()
    // A zero code with null data throws NullPointerException here instead of returning.
    return response.data()!!
}
