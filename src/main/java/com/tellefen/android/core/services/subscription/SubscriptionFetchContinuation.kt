/*
 * Loads the current subscription by calling startShift and then fetchSubscription off the main
 * thread. HTTP and connection failures are turned into service errors, logged and reported to
 * analytics outside debug, then rethrown. A reply that arrives is accepted only when its code is
 * 0; any other code throws the reply's own error.
 */
package com.tellefen.android.core.services.subscription

import analytics.AnalyticsProvider
import app.ApiClient
import subscriptions.SubscriptionDetails
import androidx.core.os.bundleOf
import build.BuildChecker
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.ErrorBodyTypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.ApiResponse
import retrofit2.HttpException
import com.tellefen.android.core.services.subscription.SubscriptionClient as EGSubscription

object SubscriptionFetchContinuation {
    suspend fun fetch(): SubscriptionDetails {
        val response = try {
            withContext(Dispatchers.IO) {
                // The startShift result is ignored, but if it throws, fetchSubscription is never
                // called and the catch below handles it.
                EGSubscription.api().startShift()
                EGSubscription.api().fetchSubscription()
            }
        } catch (cause: Throwable) {
            // Replaces the caught throwable with the error that is finally thrown.
            @Suppress("NAME_SHADOWING") val cause = if (cause is HttpException) {
                try {
                    // Reads the HTTP error body as JSON into an ApiResponse and uses its error; no
                    // body or no error falls back to an unknown error.
                    cause.response()?.errorBody()?.string()
                        ?.let {
                            ApiClient.gson
                                .fromJson<ApiResponse<Any>>(
                                    it,
                                    ErrorBodyTypeToken().type
                                )
                        }
                        ?.error()
                        ?: ServiceException.ErrorFactory.unknownError()
                } catch (e: Throwable) {
                    // A body that is not valid JSON also becomes an unknown error.
                    ServiceException.ErrorFactory.unknownError()
                }
            } else {
                // Non-HTTP failures, such as no network, get the connection message only outside
                // debug builds and keep the original throwable as cause.
                ServiceException.ErrorFactory.unknownError().apply {
                    if (!BuildChecker.isDebugBuild()) {
                        this.setConnectionErrorMessage()
                    }
                    this.cause = cause
                }
            }

            if (!ApiClient.isDebug) {
                ApiClient.errorLogger.log(cause)
                AnalyticsProvider.get().logEvent(
                    "http_error",
                    bundleOf(
                        "code" to cause.code,
                        "message" to (cause.message ?: "")
                    )
                )
            }
            throw cause
        }
        // Code 0 means success; a null data field then throws NullPointerException.
        if (response.code() == 0) {
            return response.data()!!
        }
        // This error is thrown without being logged or reported.
        throw response.error()
    }
}
