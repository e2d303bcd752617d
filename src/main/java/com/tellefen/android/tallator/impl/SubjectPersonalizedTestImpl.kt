/*
 * Six suspend fetches of personalized-test data share one pattern: run a request on the IO
 * dispatcher, turn any failure into a ServiceException, and return the response's data once its
 * code is 0. Coroutine cancellation is rethrown as it is. Every other exception from the request
 * is converted, either from the HTTP error body or as an unknown error. Outside debug it is sent
 * to the error logger and to Firebase Analytics as an "http_error" event, then thrown. The object
 * holds no state, so the methods can be called in any order and at the same time.
 */
package com.tellefen.android.tallator.impl

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import app.ApiClient
import build.BuildChecker
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.models.Chapter
import com.tellefen.android.tallator.models.ChapterListResponse
import com.tellefen.android.tallator.models.PersonalizedPaper
import com.tellefen.android.tallator.models.PersonalizedQuestionType
import com.tellefen.android.tallator.models.PersonalizedSubjectsResponse
import com.tellefen.android.tallator.models.QuestionGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.QuestionsRequest
import request.SubjectsRequest
import api.ApiResponse
import retrofit2.HttpException

/**
 * Stateless singleton, so callers use these methods directly and nothing is shared between calls
 * beyond ApiClient, EGPastQuestion and AnalyticsProvider.
 */
object SubjectPersonalizedTestImpl {

    /**
     * Sends country, exam group and exam in a SubjectsRequest and returns the unwrapped data. It
     * throws a ServiceException on transport, HTTP or API-level failure.
     */
    suspend fun getSubjects(
        country: String,
        examGroup: String,
        exam: String
    ): PersonalizedSubjectsResponse {
        val response = try {
            withContext(Dispatchers.IO) {
                // The blocking API call runs on the IO dispatcher. Any exception it throws comes
                // out of withContext and is handled by the catch below.
                EGPastQuestion.api().getPersonalizedSubjects(SubjectsRequest(country, examGroup, exam))
            }
        } catch (e: Throwable) {
            // Cancellation must pass through unchanged so the coroutine stops. Wrapping it would
            // report a cancelled screen as an HTTP error and break structured concurrency.
            if (e is CancellationException) throw e
            val serviceException: ServiceException = if (e is HttpException) {
                // Turn the server's error body into a ServiceException, falling back to an unknown error
                runCatching {
                    // OkHttp's errorBody can be read only once, and string() consumes it. A
                    // missing response or body gives null here, which leads to the unknown-error
                    // fallback.
                    val errorBody = e.response()?.errorBody()?.string()
                    val errorResponse: ApiResponse<Any>? = if (errorBody != null) {
                        // The anonymous TypeToken subclass keeps the generic ApiResponse<Any> type
                        // at runtime, so Gson can build it.
                        ApiClient.gson.fromJson(errorBody, object : TypeToken<ApiResponse<Any>>() {}.type)
                    } else {
                        null
                    }
                    // For example, a 4xx with a JSON body that parses into an ApiResponse yields
                    // that response's own exception. An empty or unparsable body falls to
                    // unknownError through getOrElse.
                    errorResponse?.toException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                // Covers every non-HTTP failure, such as an IOException from a lost connection or
                // a parse error. The original throwable is kept as the cause.
                ServiceException.unknownError().apply {
                    //Don't change the messages in the debug mode
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    cause = e
                }
            }

            // In debug builds nothing is reported or logged, but the exception is still thrown.
            if (!ApiClient.isDebug) {
                // Only the converted exception is reported, never the raw throwable. A null
                // message is sent as an empty string so the bundle always has both keys.
                ApiClient.errorLogger.log(serviceException)
                val analytics: FirebaseAnalytics = AnalyticsProvider.get()
                analytics.logEvent(
                    "http_error",
                    bundleOf("code" to serviceException.code, "message" to (serviceException.message ?: ""))
                )
            }

            // Callers therefore see only a ServiceException or a CancellationException from the
            // request step.
            throw serviceException
        }

        // Code 0 is success. Any other code is thrown through the response's own conversion,
        // outside the catch, so API-level errors skip the logger and analytics.
        if (response.code != 0) {
            throw response.toException()
        }
        // A success response whose data is null throws a NullPointerException here. It is not
        // converted to a ServiceException because it happens after the catch.
        return response.data!!
    }


    /**
     * Returns the chapters of a subject. useCache is passed to the API as the out-of-syllabus flag.
     */
    suspend fun fetchPapers(
        country: String,
        examGroup: String,
        exam: String,
        subject: String,
        useCache: Boolean
    ): List<Chapter> {
        val response = try {
            withContext(Dispatchers.IO) {
                // The chapter call takes the same three exam strings plus the subject and the
                // boolean, and is run synchronously with call() inside the IO context.
                GetChaptersHttpCall(
                    country,
                    examGroup,
                    exam,
                    subject,
                    useCache
                ).call()
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // The conversion is identical to the one in getSubjects, so any change to error
            // mapping or reporting has to be made in all six methods.
            val serviceException: ServiceException = if (e is HttpException) {
                // Turn the server's error body into a ServiceException, falling back to an unknown error
                runCatching {
                    val errorBody = e.response()?.errorBody()?.string()
                    val errorResponse: ApiResponse<Any>? = if (errorBody != null) {
                        ApiClient.gson.fromJson(errorBody, object : TypeToken<ApiResponse<Any>>() {}.type)
                    } else {
                        null
                    }
                    errorResponse?.toException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                ServiceException.unknownError().apply {
                    //Don't change the messages in the debug mode
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    cause = e
                }
            }

            if (!ApiClient.isDebug) {
                ApiClient.errorLogger.log(serviceException)
                val analytics: FirebaseAnalytics = AnalyticsProvider.get()
                analytics.logEvent(
                    "http_error",
                    bundleOf("code" to serviceException.code, "message" to (serviceException.message ?: ""))
                )
            }

            throw serviceException
        }

        if (response.code != 0) {
            throw response.toException()
        }
        // Unlike getSubjects, a success response with null data gives an empty list rather than an
        // exception.
        return response.data ?: emptyList()
    }

    /**
     * Returns a subject's chapter list (v2, with page info). The error handling matches getSubjects.
     */
    suspend fun fetchPaperDetail(
        country: String,
        examGroup: String,
        exam: String,
        subject: String,
        useCache: Boolean
    ): ChapterListResponse {
        val response = try {
            withContext(Dispatchers.IO) {
                // Takes the same arguments as the call in fetchPapers but returns a
                // ChapterListResponse instead of a list.
                GetChaptersV2HttpCall(
                    country,
                    examGroup,
                    exam,
                    subject,
                    useCache
                ).call()
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val serviceException: ServiceException = if (e is HttpException) {
                // Turn the server's error body into a ServiceException, falling back to an unknown error
                runCatching {
                    val errorBody = e.response()?.errorBody()?.string()
                    val errorResponse: ApiResponse<Any>? = if (errorBody != null) {
                        ApiClient.gson.fromJson(errorBody, object : TypeToken<ApiResponse<Any>>() {}.type)
                    } else {
                        null
                    }
                    errorResponse?.toException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                ServiceException.unknownError().apply {
                    //Don't change the messages in the debug mode
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    cause = e
                }
            }

            if (!ApiClient.isDebug) {
                ApiClient.errorLogger.log(serviceException)
                val analytics: FirebaseAnalytics = AnalyticsProvider.get()
                analytics.logEvent(
                    "http_error",
                    bundleOf("code" to serviceException.code, "message" to (serviceException.message ?: ""))
                )
            }

            throw serviceException
        }

        if (response.code != 0) {
            throw response.toException()
        }
        // Like getSubjects, this method has no fallback: null data on a code-0 response ends in a
        // NullPointerException.
        return response.data!!
    }

    /**
     * Returns the papers for the given chapters. An empty data field gives an empty list.
     */
    suspend fun fetchPapersByIds(
        chapters: List<Chapter.Chapter>,
        useCache: Boolean
    ): List<PersonalizedPaper> {
        val response = try {
            // The chapter list and the boolean go straight to the call, and an empty chapter list
            // is sent as it is.
            withContext(Dispatchers.IO) { GetPapersHttpCall(chapters, useCache).call() }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val serviceException: ServiceException = if (e is HttpException) {
                // Turn the server's error body into a ServiceException, falling back to an unknown error
                runCatching {
                    val errorBody = e.response()?.errorBody()?.string()
                    val errorResponse: ApiResponse<Any>? = if (errorBody != null) {
                        ApiClient.gson.fromJson(errorBody, object : TypeToken<ApiResponse<Any>>() {}.type)
                    } else {
                        null
                    }
                    errorResponse?.toException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                ServiceException.unknownError().apply {
                    //Don't change the messages in the debug mode
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    cause = e
                }
            }

            if (!ApiClient.isDebug) {
                ApiClient.errorLogger.log(serviceException)
                val analytics: FirebaseAnalytics = AnalyticsProvider.get()
                analytics.logEvent(
                    "http_error",
                    bundleOf("code" to serviceException.code, "message" to (serviceException.message ?: ""))
                )
            }

            throw serviceException
        }

        if (response.code != 0) {
            throw response.toException()
        }
        // Null data becomes an empty list, so callers cannot tell "no papers" from "no data
        // field".
        return response.data ?: emptyList()
    }

    /**
     * Returns the question types of the given chapters and papers. An empty data field gives an
     * empty list.
     */
    suspend fun fetchPapersFiltered(
        chapters: List<Chapter.Chapter>,
        papers: List<PersonalizedPaper.Paper>,
        forceCache: Boolean
    ): List<PersonalizedQuestionType> {
        val response = try {
            // The helper is called inside the IO context, so exceptions it throws get the same
            // conversion and reporting as the direct HTTP calls in the other methods.
            withContext(Dispatchers.IO) { fetchPersonalizedQuestionTypes(chapters, papers, forceCache) }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val serviceException: ServiceException = if (e is HttpException) {
                // Turn the server's error body into a ServiceException, falling back to an unknown error
                runCatching {
                    val errorBody = e.response()?.errorBody()?.string()
                    val errorResponse: ApiResponse<Any>? = if (errorBody != null) {
                        ApiClient.gson.fromJson(errorBody, object : TypeToken<ApiResponse<Any>>() {}.type)
                    } else {
                        null
                    }
                    errorResponse?.toException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                ServiceException.unknownError().apply {
                    //Don't change the messages in the debug mode
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    cause = e
                }
            }

            if (!ApiClient.isDebug) {
                ApiClient.errorLogger.log(serviceException)
                val analytics: FirebaseAnalytics = AnalyticsProvider.get()
                analytics.logEvent(
                    "http_error",
                    bundleOf("code" to serviceException.code, "message" to (serviceException.message ?: ""))
                )
            }

            throw serviceException
        }

        if (response.code != 0) {
            throw response.toException()
        }
        // An empty result here and a null data field both reach the caller as an empty list.
        return response.data ?: emptyList()
    }

    /**
     * Returns the question groups for the page, grouping and the chapter, paper and type filters. An
     * empty data field gives an empty list.
     */
    suspend fun fetchPapersByQuery(
        page: QuestionsRequest.Page,
        groupBy: String,
        chapters: List<Chapter.Chapter>,
        papers: List<PersonalizedPaper.Paper>,
        types: List<PersonalizedQuestionType>,
        forceCache: Boolean
    ): List<QuestionGroup> {

        val response = try {
            withContext(Dispatchers.IO) {
                // The helper takes the filters first and then groupBy and page, which is a
                // different order from this function's parameters. Arguments must be passed by
                // this order when it is edited.
                fetchPersonalizedQuestions(
                    chapters,
                    papers,
                    types,
                    groupBy,
                    page,
                    forceCache
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val serviceException: ServiceException = if (e is HttpException) {
                // Turn the server's error body into a ServiceException, falling back to an unknown error
                runCatching {
                    val errorBody = e.response()?.errorBody()?.string()
                    val errorResponse: ApiResponse<Any>? = if (errorBody != null) {
                        ApiClient.gson.fromJson(errorBody, object : TypeToken<ApiResponse<Any>>() {}.type)
                    } else {
                        null
                    }
                    errorResponse?.toException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                ServiceException.unknownError().apply {
                    //Don't change the messages in the debug mode
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    cause = e
                }
            }

            if (!ApiClient.isDebug) {
                ApiClient.errorLogger.log(serviceException)
                val analytics: FirebaseAnalytics = AnalyticsProvider.get()
                analytics.logEvent(
                    "http_error",
                    bundleOf("code" to serviceException.code, "message" to (serviceException.message ?: ""))
                )
            }

            throw serviceException
        }

        if (response.code != 0) {
            // A nonzero code is thrown without reporting, the same as in the other five methods.
            throw response.toException()
        }
        // Null data gives an empty list, so a page past the end and an empty filter result look
        // the same to the caller.
        return response.data ?: emptyList()
    }


}
