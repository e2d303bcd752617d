/*
 * Asks the subscription API to restore a Google Play purchase, identified by its SKU and purchase
 * token, for the given app. The call runs on the IO dispatcher. Any thrown error is turned into a
 * ServiceException, logged with analytics outside debug mode, and rethrown. A nonzero response
 * code also throws.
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
import retrofit2.HttpException

suspend fun googlePlayRestore(sku: String, token: String, app: String) = coroutineScope {
  val response = try {
    withContext(Dispatchers.IO) {
      // The SKU and token go together in one map argument, while app is passed separately as a
      // named parameter.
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
          ApiClient.gson.fromJson<ApiResponse<Any>?>(it, ErrorBodyTypeToken().type)
        }
        errorBody?.toException() ?: ServiceException.unknownError()
      }.getOrElse { ServiceException.unknownError() }
    } else {
      ServiceException.unknownError().apply {
        // Debug builds keep the generic error's own message instead of the connection-error text.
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
  // Success carries no payload, so callers know the restore worked only because no exception was
  // thrown.
  return@coroutineScope Unit
}
