/*
 * Fetches the product list from the subscription API, priced in the user's currency. The first
 * call resolves the currency and stores it in AppPreferences.cachedCurrency, so later calls skip
 * the preferences lookup. Cancellation is rethrown untouched. Other errors become a
 * ServiceException, which is logged outside debug mode and rethrown. A nonzero response code also
 * throws.
 */
package com.tellefen.android.core.services.subscription

import app.ApiClient
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.ErrorBodyTypeToken
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.os.bundleOf
import build.BuildChecker
import preferences.AppPreferences
import analytics.AnalyticsProvider
import api.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun products() = coroutineScope {
  val response = try {
    withContext(Dispatchers.IO) {
      val api = SubscriptionClient.api()
      // Resolve the user's currency once, falling back to the default currency
      if (AppPreferences.cachedCurrency == "_not-initialized") {
        AppPreferences.cachedCurrency = if (!AppPreferences.preferences().contains("user.currency")) {
          // With no stored user currency, the defaults are loaded first so that defaultCurrency
          // holds a value before it is read.
          AppPreferences.loadDefaults()
          AppPreferences.defaultCurrency
        } else {
          AppPreferences.preferences().getString("user.currency", null)!!
        }
      }
      api.fetchProducts(currency = AppPreferences.cachedCurrency)
    }
  } catch (e: Throwable) {
    // Without this check, cancelling the caller's coroutine would be logged and reported as a
    // connection error.
    if (e is CancellationException) throw e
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

  // A successful response with no results gives an empty list rather than null.
  return@coroutineScope response.results ?: emptyList()
}
