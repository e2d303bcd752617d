package com.tellefen.android.core.services.subscription

import app.ApiClient
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.ErrorBodyTypeToken
import com.google.firebase.analytics.FirebaseAnalytics
import f6.BuildChecker
import i6.AppPreferences
import ic.AnalyticsProvider
import k6.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import q1.BundleUtils
import retrofit2.HttpException

suspend fun products() = coroutineScope {
  val response = try {
    withContext(Dispatchers.IO) {
      val api = SubscriptionClient.api()
      // Resolve the user's currency once, falling back to the default currency
      if (AppPreferences.cachedCurrency == "_not-initialized") {
        AppPreferences.cachedCurrency = if (!AppPreferences.preferences().contains("user.currency")) {
          // Defaults must be loaded before defaultCurrency is read.
          AppPreferences.loadDefaults()
          AppPreferences.defaultCurrency
        } else {
          // The contains check above is what backs this non-null assertion.
          AppPreferences.preferences().getString("user.currency", null)!!
        }
      }
      api.fetchProducts(currency = AppPreferences.cachedCurrency)
    }
  } catch (e: Throwable) {
    // HTTP errors carry an API error body; anything else becomes a generic service error
    val exception = if (e is HttpException) {
      runCatching {
        val errorBody = e.response()?.errorBody()?.string()?.let {
          ApiClient.gson.d(it, ErrorBodyTypeToken().b) as ApiResponse?
        }
        errorBody?.toException() ?: ServiceException.generic()
      }.getOrElse { ServiceException.generic() }
    } else {
      ServiceException.generic().apply {
        if (!BuildChecker.isDebugBuild()) hideDetails()
        attachCause(e)
      }
    }
    if (!ApiClient.isErrorReportingDisabled()) {
      ApiClient.errorListener.onError(exception)
      val analytics: FirebaseAnalytics = AnalyticsProvider.analytics()
      analytics.a(
        BundleUtils.bundleOf("code" to exception.code, "message" to (exception.message ?: "")),
        "http_error"
      )
    }
    throw exception
  }

  if(response.code() != 0) throw response.toException()

  // On success with a missing body, the result is an empty list rather than an error.
  return@coroutineScope response.body() ?: emptyList()
}
