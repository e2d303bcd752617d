/*
 * Requests a payment order for a product from the subscription API and returns the order data. The
 * network call runs on the IO dispatcher. Any thrown error is turned into a ServiceException,
 * reported to the error logger and analytics outside debug mode, and rethrown. A response that
 * arrives but carries a nonzero code is also turned into an exception.
 */
package com.tellefen.android.core.services.subscription

import app.ApiClient
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.ErrorBodyTypeToken
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.os.bundleOf
import build.BuildChecker
import analytics.AnalyticsProvider
import api.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import request.OrderRequest
import retrofit2.HttpException

suspend fun createPaymentLink(productId: String, currency: String, multiply: Int, gateway: String) = coroutineScope {
  val response = try {
    withContext(Dispatchers.IO) {
      // The final true argument is the same for every call, so callers cannot change that
      // OrderRequest field.
      SubscriptionClient.api().createOrder(
        OrderRequest(
          productId,
          currency,
          multiply,
          gateway,
          true
        )
      )
    }
  } catch (e: Throwable) {
    // HTTP errors carry an API error body; anything else becomes a generic service error
    val exception = if (e is HttpException) {
      runCatching {
        val errorBody = e.response()?.errorBody()?.string()?.let {
          ApiClient.gson.fromJson<ApiResponse<Any>?>(it, ErrorBodyTypeToken().type)
        }
        errorBody?.toException() ?: ServiceException.unknownError()
      }.getOrElse { ServiceException.unknownError() }
    } else {
      ServiceException.unknownError().apply {
        if (!BuildChecker.isDebugBuild()) setConnectionErrorMessage()
        cause = e
      }
    }
    if (!ApiClient.isDebug) {
      ApiClient.errorLogger.log(exception)
      val analytics: FirebaseAnalytics = AnalyticsProvider.get()
      analytics.logEvent(
        "http_error",
        bundleOf("code" to exception.code, "message" to (exception.message ?: ""))
      )
    }
    throw exception
  }

  if(response.code() != 0) throw response.toException()
  // The non-null assertion makes a successful response without data throw instead of returning
  // null.
  return@coroutineScope response.data()!!
}
