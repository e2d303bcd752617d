/*
 * Places a gift card order on the server and returns the order data, with the same failure
 * handling as the other subscription calls. An OrderRequest is built from the product id,
 * currency, multiply count, gateway and a fixed false flag, then sent on the IO dispatcher. Thrown
 * failures become a ServiceException. It is logged and sent as an "http_error" analytics event
 * unless ApiClient.isDebug is set. A non-zero response code throws the server's own error.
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
import api.ApiResponse
import request.OrderRequest
import retrofit2.HttpException

private object CreateGiftCardOrderCoroutine {
    suspend fun run(productId: String, currency: String, multiply: Int, gateway: String): Any {
        val res = try {
            withContext(Dispatchers.IO) {
                SubscriptionClient.api().createGiftCardOrder(
                    OrderRequest(
                        productId,
                        currency,
                        multiply,
                        gateway,
                        false,
                    ),
                )
            }
        } catch (e: Throwable) {
            // Turn the failure into a ServiceException, report it and rethrow it.
            val error = if (e is HttpException) {
                runCatching {
                    val body = e.response()?.errorBody()?.string()
                    val resp = if (body != null) {
                        ApiClient.gson.fromJson<ApiResponse<Any>?>(body, ErrorBodyTypeToken().getType())
                    } else null
                    resp?.error() ?: ServiceException.ErrorFactory.unknownError()
                }.getOrNull() ?: ServiceException.ErrorFactory.unknownError()
            } else {
                // Non-HTTP failures, such as a network exception, keep the original throwable as
                // cause. setConnectionErrorMessage is applied only outside debug builds.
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

        if (res.code != 0) throw res.error()
        // After a zero code the data is returned untyped as Any; a null data field throws
        // NullPointerException here instead of returning null.
        return res.data!!
    }
}

/** Places a gift card order; see [CreateGiftCardOrderCoroutine.run]. */
suspend fun createGiftCardOrder(productId: String, currency: String, multiply: Int, gateway: String) =
    CreateGiftCardOrderCoroutine.run(productId, currency, multiply, gateway)
