/*
 * Fetches a test session by id on the IO dispatcher and turns every failure into a
 * ServiceException. GetTestSessionByIdRequest makes the network call inside withContext. Transport
 * and HTTP failures are converted, reported and rethrown in the catch. A response whose code is
 * nonzero is thrown as its own error without reporting.
 */
package com.tellefen.android.tests.impl

import androidx.core.os.bundleOf
import app.App
import com.tellefen.android.core.ServiceException
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.tellefen.android.tests.models.TestSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import responses.ApiResponse
import retrofit2.HttpException
import util.Connectivity

class GetTestSessionByIdCoroutine(
    private val id: String
) : suspend (CoroutineScope) -> TestSession? {
    override suspend fun invoke(scope: CoroutineScope): TestSession? {
        val response = try {
            withContext(Dispatchers.IO, GetTestSessionByIdRequest(id = id))
        } catch (exception: Throwable) {
            // Cancellation must propagate unchanged, or a cancelled caller would see a reported
            // service failure.
            if (exception is CancellationException) throw exception
            // HTTP errors carry a JSON error body; anything else becomes a generic failure
            val failure = if (exception is HttpException) {
                // Reading or parsing the error body can itself fail. That failure, a missing body,
                // or a body with no error all fall back to the generic exception.
                runCatching {
                    val error = exception.response()?.errorBody()?.string()?.let {
                        App.gson.fromJson<ApiResponse>(it, ApiResponseTypeToken().type)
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
        // This check sits outside the try, so server-reported errors skip reporting. Code 0 means
        // success.
        if (response.code() != 0) throw response.error()
        // Null data is returned as is, which is why the result type is nullable.
        return response.data()
    }
}
