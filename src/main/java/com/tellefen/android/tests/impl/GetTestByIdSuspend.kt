/*
 * Fetches one daily test by id and out-of-syllabus flag on the IO dispatcher and returns its data,
 * or throws a ServiceException. A failed call becomes that exception. For an HTTP failure it is
 * read from the error body. For any other failure it is an unknown error that keeps the original
 * as its cause. Outside debug builds it is logged and sent as an http_error analytics event before
 * it is thrown. A response with a non-zero status is thrown as its own exception.
 */
package com.tellefen.android.tests.impl

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import app.ApiClient
import com.tellefen.android.core.ServiceException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ApiResponse
import model.ApiResponse2
import repository.AnalysisRepository
import retrofit2.HttpException
import util.BuildChecker

suspend fun getTestById(id: String, outOfSyllabus: Boolean): DailyTestResponse =
    withContext(Dispatchers.IO) {
        runCatching {
            withContext(Dispatchers.IO) {
                AnalysisRepository.service().getTestById(id, outOfSyllabus)
            }
        }.getOrElse {
            throw if (it is HttpException) {
                // Parse the error body into a service exception
                runCatching {
                    // A missing response or error body gives null and so an unknown error, and a
                    // body Gson cannot parse is caught below with the same result.
                    val errorResponse = it.response()?.errorBody()?.string()?.let { errorBody ->
                        ApiClient.gson.fromJson<ApiResponse>(
                            errorBody,
                            GetTestByIdTypeToken().type
                        )
                    }
                    if (errorResponse != null) errorResponse.toException() else ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
            } else {
                ServiceException.ErrorFactory.unknownError().apply {
                    if (!BuildChecker.isValid()) setConnectionErrorMessage()
                    cause = it
                }
            }.also { serviceException ->
                // Report the error unless this is a debug build
                if (!ApiClient.isDebugBuild) {
                    ApiClient.BugsnagErrorLogger.logApiServiceError(serviceException)
                    AnalyticsProvider.analytics().logEvent(
                        "http_error", bundleOf(
                            Pair("code", serviceException.code),
                            Pair("message", serviceException.message.orEmpty())
                        )
                    )
                }
            }
        }.let { response: ApiResponse2<DailyTestResponse> ->
            if (response.status != 0) throw response.exception
            // Reached only for status 0, where data is expected to be present.
            response.data!!
        }
    }
