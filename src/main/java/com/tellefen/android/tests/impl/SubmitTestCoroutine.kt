/*
 * Submits a test by id with the same failure handling as the session fetch. SubmitTestRequest runs
 * on the IO dispatcher, and transport and HTTP failures become reported ServiceExceptions. A
 * nonzero response code is thrown as the response's own error.
 */
package com.tellefen.android.tests.impl

import androidx.core.os.bundleOf
import app.App
import com.tellefen.android.core.ServiceException
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import responses.ApiResponse
import retrofit2.HttpException
import util.Connectivity

class SubmitTestCoroutine(
    private val id: String
) : suspend (CoroutineScope) -> SubmitResult {
    override suspend fun invoke(scope: CoroutineScope): SubmitResult {
        val response = try {
            withContext(Dispatchers.IO, SubmitTestRequest(testId = id))
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            // HTTP errors carry a JSON error body; anything else becomes a generic failure
            val failure = if (exception is HttpException) {
                runCatching {
                    val error = exception.response()?.errorBody()?.string()?.let {
                        App.gson.fromJson<ApiResponse>(it, SubmitTestResponseTypeToken().type)
                    }
                    error?.error() ?: ServiceException.generic()
                }.getOrElse { ServiceException.generic() }
            } else {
                ServiceException.generic().apply {
                    // Offline is flagged only when Connectivity reports no network at the time of
                    // the failure. The original exception is kept as the cause.
                    if (!Connectivity.isOnline()) markOffline()
                    attachCause(exception)
                }
            }
            // Unless reporting is disabled, both the error reporter and an http_error analytics
            // event receive the failure. A null message is logged as an empty string.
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
        if (response.code() != 0) throw response.error()
        // The result type is non-null, so data is asserted present on success.
        return response.data()!!
    }
}
