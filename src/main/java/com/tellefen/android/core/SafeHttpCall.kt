package com.tellefen.android.core

import androidx.core.os.bundleOf
import api.ApiListResponse
import api.ApiResponse
import app.ApiClient
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkState as Connectivity
import retrofit2.HttpException

/**
 * Runs a Retrofit [call] on the IO dispatcher and returns the envelope's data. Every failure from
 * the call, network or HTTP, leaves as the exception built by [mapError]; only code 0 counts as
 * success. A success response with null data throws NullPointerException here, not a
 * ServiceException.
 */
@Throws(ServiceException::class)
suspend fun <T> safeHttpCallData(call: suspend () -> ApiResponse<T>): T {
    val response = try {
        withContext(Dispatchers.IO) { call() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        throw e.mapError()
    }
    if (response.code != 0) throw response.toException()
    return response.data!!
}

/** As [safeHttpCallData] for a list envelope; missing results yield an empty list. */
@Throws(ServiceException::class)
suspend fun <T> safeHttpCallResults(call: suspend () -> ApiListResponse<T>): List<T> {
    val response = try {
        withContext(Dispatchers.IO) { call() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        throw e.mapError()
    }
    if (response.code != 0) throw response.toException()
    return response.results ?: emptyList()
}

/** As [safeHttpCallData] for an endpoint whose data is not read. */
@Throws(ServiceException::class)
suspend fun safeHttpCallNoResponse(call: suspend () -> ApiResponse<*>) {
    val response = try {
        withContext(Dispatchers.IO) { call() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        throw e.mapError()
    }
    if (response.code != 0) throw response.toException()
}

// Turns any failure into a ServiceException and reports it outside debug builds.
fun Throwable.mapError(): ServiceException {
    val serviceException = if (this is HttpException) {
        try {
            // For HTTP errors the error body is parsed as an ApiResponse. A missing body or a
            // parse failure falls back to unknownError.
            val gsonString = this.response()?.errorBody()?.string()
            val mappedException: ApiResponse<Any>? =
                if (gsonString != null) ApiClient.gson.fromJson(
                    gsonString,
                    object : TypeToken<ApiResponse<Any>>() {}.type
                ) else null
            mappedException?.toException() ?: ServiceException.unknownError()
        } catch (throwable: Throwable) {
            ServiceException.unknownError()
        }
    } else {
        // Non-HTTP failures become unknownError. They get the connection error message when
        // there is no connectivity and keep the original throwable as cause.
        ServiceException.unknownError().also {
            if (!Connectivity.isConnected()) {
                it.setConnectionErrorMessage()
            }
            it.cause = this
        }
    }
    // Reporting and the analytics event happen only outside debug builds. A null message is logged
    // as "".
    if (!ApiClient.isDebug) {
        ApiClient.errorLogger.log(serviceException)
        Firebase.analytics.logEvent(
            "http_error",
            bundleOf(
                "code" to serviceException.code,
                "message" to (serviceException.message ?: "")
            )
        )
    }
    return serviceException
}
