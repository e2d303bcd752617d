/*
 * Deletes an analysis by id through AnalysisRepository's service on the IO dispatcher, and turns
 * any throwable except CancellationException into a thrown ServiceException. For HTTP failures the
 * exception comes from the error body, while other throwables become an unknown error that keeps
 * the original cause. When ApiClient.isDebug() is false, the error is logged before it is thrown.
 * A response whose statusCode is not zero also throws.
 */
package com.tellefen.android.tests.impl

import api.ApiResponse
import app.ApiClient
import repository.AnalysisRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.BuildChecker

suspend fun deleteAnalysisById(analysisId: String) {
    val response = try {
        withContext(Dispatchers.IO) {
            AnalysisRepository.service().deleteAnalysis(analysisId)
        }
    } catch (t: Throwable) {
        // Rethrowing cancellation keeps a cancelled coroutine from being reported and logged as a
        // service error.
        if (t is CancellationException) throw t
        val error: com.tellefen.android.core.ServiceException
        if (t is retrofit2.HttpException) {
            error = runCatching {
                t.response()?.errorBody()?.string()?.let {
                    val parsed: ApiResponse<Any>? = ApiClient.gson.d(
                        it,
                        object : xe.a_2<ApiResponse<Any>>() {}.b,
                    )
                    parsed
                }?.toException() ?: com.tellefen.android.core.ServiceException.ErrorFactory.unknownError()
            }.getOrElse { com.tellefen.android.core.ServiceException.ErrorFactory.unknownError() }
        } else {
            error = com.tellefen.android.core.ServiceException.ErrorFactory.unknownError()
            if (!BuildChecker.isNetworkAvailable()) {
                error.setConnectionErrorMessage()
            }
            error.setCause(t)
        }
        if (!ApiClient.isDebug()) {
            ApiClient.ErrorLogger.log(error)
            ic.a_2.a()
                .a(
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
}
