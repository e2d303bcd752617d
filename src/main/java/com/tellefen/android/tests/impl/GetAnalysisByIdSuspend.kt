package com.tellefen.android.tests.impl

import api.ApiResponse
import app.ApiClient
import data.AnalysisRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.BuildChecker

/**
 * Uses the same error mapping as deleteAnalysisById and returns the response data.
 */
suspend fun getAnalysisById(analysisId: String) : Any {
    val response = try {
        withContext(Dispatchers.IO) {
            AnalysisRepository.instance.service().getAnalysis(analysisId)
        }
    } catch (t: Throwable) {
        val error: com.tellefen.android.core.ServiceException
        if (t is retrofit2.HttpException) {
            error = runCatching {
                t.response()?.errorBody()?.string()?.let {
                    val parsed: ApiResponse? = ApiClient.gson.d(
                        it,
                        object : xe.a_2<ApiResponse>() {}.b,
                    )
                    parsed
                }?.toException() ?: com.tellefen.android.core.ServiceException.ErrorFactory.unknownError()
            }.getOrElse { com.tellefen.android.core.ServiceException.ErrorFactory.unknownError() }
        } else {
            error = com.tellefen.android.core.ServiceException.ErrorFactory.unknownError()
            if (!BuildChecker.isNetworkAvailable()) {
                // Without a network, the generic error gets the connection message; the original
                // cause is kept.
                error.setConnectionErrorMessage()
            }
            error.setCause(t)
        }
        // Reporting is skipped in debug builds but the error still propagates.
        if (!ApiClient.isDebug()) {
            ApiClient.ErrorLogger.log(error)
            ic.a_2.a().a(
                q1.e_2.a(
                    "code" to error.getCode(),
                    "message" to (error.message ?: ""),
                ),
                "http_error",
            )
        }
        throw error
    }
    if (response.statusCode() != 0) throw response.toException()
    // A zero-status response with no data throws NullPointerException.
    return response.data()!!
}
