/*
 * Fetches the payment gateway string through one shared client, on the IO dispatcher, and turns
 * any failure into a thrown exception. HTTP errors use the error parsed from their body; other
 * failures become unknownError with the original as cause. Outside debug mode the exception is
 * first logged and sent as an analytics event.
 */
package com.tellefen.android.core.services.payment

import analytics.AnalyticsProvider
import app.ApiClient
import api.ApiResponse
import build.BuildChecker
import androidx.core.os.bundleOf
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.ErrorBodyTypeToken
import app.ApiClient as AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class EGPayment(clazz: Class<PaymentApi>, endPoint: String) :
    ApiClient<PaymentApi>(clazz, endPoint) {
    companion object {
        /**
         * The one client that both fetchGateway and paymentGateway send their request through.
         */
        private val SERVICE = EGPayment(PaymentApi::class.java, "https://payment.api.example/v1/")

        /** The gateway to pay through, as the payment sheet asks for it. */
        suspend fun fetchGateway() = SERVICE.paymentGateway()
    }

    suspend fun paymentGateway(): String {
        val response = runCatching {
            withContext(Dispatchers.IO) {
                SERVICE.service().paymentGateway()
            }
        }.getOrElse { error ->
            val exception = when (error) {
                is HttpException -> runCatching {
                    val errorBody = error.response()?.errorBody()?.string()
                    val errorResponse = errorBody?.let {
                        AppConfig.gson.fromJson<ApiResponse<Any>>(it, ErrorBodyTypeToken().type)
                    }
                    // A missing or unparsable error body also ends as unknownError.
                    errorResponse?.error() ?: ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
                else -> ServiceException.ErrorFactory.unknownError().apply {
                    // Only release builds set the connection error message.
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    cause = error
                }
            }
            // Errors are reported only when this flag is off
            throw when {
                AppConfig.isDebug -> exception
                else -> exception.also {
                    AppConfig.errorLogger.log(it)
                    AnalyticsProvider.get().logEvent("http_error", bundleOf(
                        "code" to it.code,
                        "message" to (it.message ?: "")
                    ))
                }
            }
        }
        // Code 0 means success; any other code throws the response's own error even though the
        // HTTP call succeeded.
        if (response.code() == 0) {
            return response.data()!!
        }
        throw response.error()
    }
}
