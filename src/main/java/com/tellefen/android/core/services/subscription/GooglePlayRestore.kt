package com.tellefen.android.core.services.subscription

import app.ApiClient
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.ErrorBodyTypeToken
import com.google.firebase.analytics.FirebaseAnalytics
import f6.BuildChecker
import ic.AnalyticsProvider
import k6.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import q1.BundleUtils
import retrofit2.HttpException

/**
 * Sends the Play purchase sku and token for restoring. It returns Unit, so success means only that
 * no exception was thrown.
 */
suspend fun googlePlayRestore(sku: String, token: String, app: String) = coroutineScope {
  val response = try {
    withContext(Dispatchers.IO) {
      SubscriptionClient.api().restoreGooglePlayPurchases(
        mapOf("sku" to sku, "token" to token),
        app = app
      )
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
        // Outside debug builds the details are hidden, but the cause is attached in every build.
        if (!BuildChecker.isDebugBuild()) hideDetails()
        attachCause(e)
      }
    }
    // Reporting can be turned off, but the exception is thrown whether or not it was reported.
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
  return@coroutineScope Unit
}
