/*
 * Places an order for a product through placeOrder and returns the server's data untyped. It
 * follows the gift card order flow: the same OrderRequest fields, the IO dispatcher, and the same
 * mapping of thrown failures into a ServiceException. Reporting to the error logger and analytics
 * is skipped when ApiClient.isDebug is set, but the error is rethrown either way.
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

private object CreateOrderCoroutine {
    suspend fun run(productId: String, currency: String, multiply: Int, gateway: String): Any {
        val res = try {
            withContext(Dispatchers.IO) {
                SubscriptionClient.api().placeOrder(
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
                // A failure while reading or parsing the error body is swallowed by runCatching
                // and replaced with unknownError, so the caller always receives a
                // ServiceException.
                runCatching {
                    val body = e.response()?.errorBody()?.string()
                    val resp = if (body != null) {
                        ApiClient.gson.fromJson<ApiResponse<Any>?>(body, ErrorBodyTypeToken().getType())
                    } else null
                    resp?.error() ?: ServiceException.ErrorFactory.unknownError()
                }.getOrNull() ?: ServiceException.ErrorFactory.unknownError()
            } else {
                ServiceException.ErrorFactory.unknownError().also {
                    if (!BuildChecker.isDebugBuild()) it.setConnectionErrorMessage()
                    it.cause = e
                }
            }
            // The analytics bundle carries error.code and the message, with an empty string when
            // the message is null.
            if (!ApiClient.isDebug) {
                ApiClient.errorLogger.log(error)
                AnalyticsProvider.get().logEvent(
                    "http_error",
                    bundleOf(Pair("code", error.code), Pair("message", error.message ?: "")),
                )
            }
            throw error
        }

        // Zero is the only code treated as success: code 0 returns data, while any other value,
        // such as 1, throws res.error().
        if (res.code != 0) throw res.error()
        return res.data!!
    }
}

/** Places an order for the product; see [CreateOrderCoroutine.run]. */
suspend fun createOrder(productId: String, currency: String, multiply: Int, gateway: String) =
    CreateOrderCoroutine.run(productId, currency, multiply, gateway)
