/*
 * Loads a chapter's questions through a shared client and turns each failure into a
 * ServiceException. getChapterQuestions runs the call on the IO dispatcher and rethrows
 * cancellation unchanged. Any other throwable goes to handleHttpError, which parses an HTTP error
 * body when there is one, otherwise marks offline state, and reports the error outside debug
 * builds. A reply with a non-zero code is turned into an exception by the response itself.
 */
package com.tellefen.android.practice

import app.AppEnvironment
import bundles.createBundle
import com.tellefen.android.core.ServiceException
import connectivity.NetworkMonitor
import json.TypeCapture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Question
import network.ApiClient
import network.ErrorResponse
import retrofit2.HttpException
import tracking.Analytics

class PracticeService(type: Class<ChapterApi>, url: String) : ApiClient<ChapterApi>(type, url) {

    /**
     * This is the one shared client, and getChapterQuestions always calls through instance rather
     * than this, so every PracticeService uses its service.
     */
    companion object {
        @JvmField
        val instance = PracticeService(
            ChapterApi::class.java,
            "https://api.practice-host.example/v1/practice/"
        )
    }

    @Throws(ServiceException::class)
    suspend fun getChapterQuestions(id: String): List<Question> {
        val response = try {
            withContext(Dispatchers.IO) { instance.service().fetchChapterQuestions(id) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Every failure but a cancellation, not only HTTP errors, leaves here as a ServiceException built and
            // reported by handleHttpError.
            throw handleHttpError(e)
        }
        // A missing or non-zero code means the server rejected the request
        if (response.code != 0) throw response.toException()
        // A successful response with no data yields an empty list instead of null.
        return response.data ?: emptyList()
    }

    private fun handleHttpError(e: Throwable): ServiceException {
        val error = if (e is HttpException) {
            // A body that is absent, unreadable or not an ErrorResponse falls back to a generic
            // ServiceException.
            runCatching {
                val errorResponse = e.response()?.errorBody()?.string()?.let {
                    AppEnvironment.json.parse(it, object : TypeCapture<ErrorResponse>() {}.type) as ErrorResponse?
                }
                errorResponse?.toException() ?: ServiceException.create()
            }.getOrElse { ServiceException.create() }
        } else {
            ServiceException.create().apply {
                if (!NetworkMonitor.isOnline()) markOffline()
                attachCause(e)
            }
        }

        // Debug builds skip both the error report and the analytics event, and the error is
        // returned either way.
        if (!AppEnvironment.isDebug()) {
            AppEnvironment.ErrorReporter.report(error)
            Analytics.instance().logEvent(
                "http_error",
                createBundle(
                    "code" to error.code,
                    "message" to (error.message ?: "")
                )
            )
        }
        return error
    }
}
