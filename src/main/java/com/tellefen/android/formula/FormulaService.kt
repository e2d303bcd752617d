package com.tellefen.android.formula

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import api.ApiClient
import api.ApiListResponse
import api.ApiResponse
import com.tellefen.android.core.ServiceException
import core.AppCore
import env.BuildFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Formula
import retrofit2.HttpException

class FormulaService(
    api: Class<FormulaApi>,
    base: String
) : ApiClient<FormulaApi>(api, base)  {
    /**
     * A status of 0 with null formulas gives an empty list, and any other status throws
     * response.error.
     */
    suspend fun getFormulasByChapterId(id: String): List<Formula> {
        val response: ApiListResponse<Formula> = try {
            withContext(Dispatchers.IO) {
                DEFAULT_SERVICE.service.getFormulasByChapterId(id)
            }
        } catch (e: Throwable) {
            // Any failure is turned into a ServiceException and reported before it is rethrown.
            val exception = if (e is HttpException) {
                // If the error body is missing, unreadable or fails to parse, this falls back to a
                // plain ServiceException.
                runCatching {
                    val errorResponse: ApiResponse? = e.response()?.errorBody()?.string()?.let {
                        AppCore.gson.fromJson<ApiResponse>(it, ResponseTypeToken().type)
                    }
                    errorResponse?.error ?: ServiceException.create()
                }.getOrElse { ServiceException.create() }
            } else {
                // Details are cleared outside debug builds, but the original failure is still
                // attached as the cause.
                ServiceException.create().also {
                    if (!BuildFlags.isDebug()) {
                        it.clearDetails()
                    }
                    it.attachCause(e)
                }
            }
            // With reporting disabled the exception is still thrown, just not logged or sent to
            // analytics.
            if (!AppCore.isReportingDisabled()) {
                AppCore.ErrorReporter.report(exception)
                AnalyticsProvider.get().a(
                    bundleOf(
                        "code" to exception.code,
                        "message" to (exception.message ?: "")
                    ),
                    "http_error"
                )
            }
            throw exception
        }
        return if (response.status == 0) {
            response.formulas ?: listOf()
        } else {
            throw response.error
        }
    }

    companion object {
        /**
         * Exposed as a static field so Java callers can use it without the companion.
         */
        @JvmField
        val DEFAULT_SERVICE: FormulaService = FormulaService(FormulaApi::class.java, "https://theory.formulas.example/v1/formula/")
    }
}
