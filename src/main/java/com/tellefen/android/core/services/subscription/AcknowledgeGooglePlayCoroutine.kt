/*
 * Sends a purchase acknowledgement to the server on the IO dispatcher and turns every failure into
 * a ServiceException. The request body is a map holding the product id under "sku", the purchase
 * token and the package name. Thrown failures are mapped, reported unless ApiClient.isDebug is
 * set, and rethrown. A response with a non-zero code is thrown as its own error, and success
 * returns Unit.
 */
package com.tellefen.android.core.services.subscription

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import app.ApiClient
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.ErrorBodyTypeToken
import build.BuildChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiEmptyResult
import api.ApiResponse
import retrofit2.HttpException

private object AcknowledgeGooglePlayCoroutine {
    suspend fun run(productId: String, token: String, packageName: String) {
        val res = try {
            withContext(Dispatchers.IO) {
                SubscriptionClient.api().acknowledgeInAppPurchase(
                    mapOf(
                        "sku" to productId,
                        "purchaseToken" to token,
                        "packageName" to packageName,
                    ),
                )
            }
        } catch (e: Throwable) {
            // Turn the failure into a ServiceException, report it and rethrow it.
            val error = if (e is HttpException) {
                // Any failure while reading or parsing the error body is caught here, so an
                // unreadable body yields unknownError instead of replacing the original HTTP
                // failure with a parsing exception.
                runCatching {
                    val body = e.response()?.errorBody()?.string()
                    val resp = if (body != null) {
                        ApiClient.gson.fromJson<ApiResponse<ApiEmptyResult>?>(body, ErrorBodyTypeToken().getType())
                    } else null
                    // A missing body, or one that parses but carries no error, also falls back to
                    // unknownError.
                    resp?.error() ?: ServiceException.ErrorFactory.unknownError()
                }.getOrNull() ?: ServiceException.ErrorFactory.unknownError()
            } else {
                ServiceException.ErrorFactory.unknownError().also {
                    if (!BuildChecker.isDebugBuild()) it.setConnectionErrorMessage()
                    it.cause = e
                }
            }
            if (!ApiClient.isDebug) {
                ApiClient.errorLogger.log(error)
                AnalyticsProvider.get().logEvent(
                    "http_error",
                    bundleOf(Pair("code", error.code), Pair("message", error.message ?: "")),
                )
            }
            throw error
        }

        // The server can answer with HTTP success yet a non-zero code; that case throws
        // res.error() without being logged or reported.
        if (res.code != 0) throw res.error()
    }
}

/** Acknowledges a Google Play purchase with the server; see [AcknowledgeGooglePlayCoroutine.run]. */
suspend fun acknowledgeGooglePlay(productId: String, token: String, packageName: String) =
    AcknowledgeGooglePlayCoroutine.run(productId, token, packageName)
