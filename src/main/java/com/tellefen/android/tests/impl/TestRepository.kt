/*
 * Loads the test list and the test history. loadList runs LoadListRequest on the IO dispatcher. It
 * converts, reports and rethrows failures the same way the session and submit coroutines do.
 * getTestHistory calls AnalysisRepository's service directly instead.
 */
package com.tellefen.android.tests.impl

import androidx.core.os.bundleOf
import app.App
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tests.models.TestModel
import com.tellefen.android.tests.models.TestResult
import repository.AnalysisRepository
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import responses.ApiResponse
import responses.ListResponse
import retrofit2.HttpException
import util.Connectivity

class TestRepository {
    @Throws(ServiceException::class)
    suspend fun loadList(token: String): ListResponse<TestModel> {
        val response = try {
            withContext(Dispatchers.IO, LoadListRequest(token = token))
        } catch (exception: Throwable) {
            // Rethrowing cancellation first keeps it out of the error reporter and analytics.
            if (exception is CancellationException) throw exception
            // HTTP errors carry a JSON error body; anything else becomes a generic failure
            val failure = if (exception is HttpException) {
                runCatching {
                    val error = exception.response()?.errorBody()?.string()?.let {
                        // The error body is parsed as ApiResponse. If no error is found or parsing
                        // throws, a generic ServiceException is used instead.
                        App.gson.fromJson<ApiResponse>(it, LoadListResponseTypeToken().type)
                    }
                    error?.error() ?: ServiceException.generic()
                }.getOrElse { ServiceException.generic() }
            } else {
                ServiceException.generic().apply {
                    if (!Connectivity.isOnline()) markOffline()
                    attachCause(exception)
                }
            }
            if (!App.isReportingDisabled()) {
                App.errorReporter.report(failure)
                val analytics = Firebase.analytics
                analytics.logEvent(
                    "http_error",
                    bundleOf(
                        "code" to failure.code,
                        "message" to (failure.message ?: "")
                    )
                )
            }
            throw failure
        }
        // A code other than 0 marks a server-side failure. It is thrown outside the try, so it is
        // not reported.
        if (response.code() != 0) throw response.error()
        // The whole ListResponse is returned, not just its data.
        return response
    }

    /** A page of the user's test history: [key] names the page, null the first. */
    @Throws(ServiceException::class)
    suspend fun getTestHistory(key: String?): api.PageApiResponse<TestResult> {
        // There is no withContext here, so the call runs on the caller's dispatcher. Exceptions it
        // throws pass through without conversion or reporting.
        val response = AnalysisRepository.service().getTestHistory(key)
        if (response.code() != 0) throw response.error()
        return response
    }
}
