package com.tellefen.android.tallator.impl

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import app.ApiClient
import build.BuildChecker
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.models.PersonalizedSubjectsResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.QuestionsRequest.Query
import request.SubjectsRequest
import response.ApiResponse
import retrofit2.HttpException

/**
 * Each method runs one API call and turns every failure into a ServiceException. HTTP and
 * connection failures are reported before being thrown. A non-zero response code is thrown without
 * being reported.
 */
object SubjectPersonalizedTestImpl {

    /**
     * Returns the personalized subjects for the given country, exam group and exam. Throws
     * ServiceException on failure.
     */
    suspend fun getSubjects(
        country: String,
        examGroup: String,
        exam: String
    ): PersonalizedSubjectsResponse {
        val response = try {
            // The call runs on the IO dispatcher, so callers may invoke this from the main thread.
            withContext(Dispatchers.IO) {
                EGPastQuestion.api.getPersonalizedSubjects(SubjectsRequest(country, examGroup, exam))
            }
        } catch (e: Throwable) {
            // An HTTP error body is parsed as an ApiResponse so the server's code and message
            // reach the caller. Any other failure becomes an unknown error.
            val serviceException: ServiceException = if (e is HttpException) {
                // Turn the server's error body into a ServiceException, falling back to an unknown error
                runCatching {
                    // The error body can be read only once. A missing body gives null and falls
                    // through to an unknown error.
                    val errorBody = e.response()?.errorBody()?.string()
                    val errorResponse: ApiResponse? = if (errorBody != null) {
                        // Malformed JSON throws here and is caught by runCatching, which also
                        // yields an unknown error.
                        ApiClient.gson.fromJson(errorBody, object : TypeToken<ApiResponse>() {}.type)
                    } else {
                        null
                    }
                    errorResponse?.toServiceException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                // In debug builds the unknown error's own message is kept. In other builds it is
                // replaced with a connection error message.
                ServiceException.unknownError().apply {
                    //Don't change the messages in the debug mode
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    // The original exception is kept as the cause in every build, so reports still
                    // show the real failure.
                    setCause(e)
                }
            }

            // In test mode nothing is reported or logged, but the exception is still thrown.
            if (!ApiClient.isTestMode) {
                ApiClient.errorReporter.report(serviceException)
                val analytics: FirebaseAnalytics = AnalyticsProvider.get()
                analytics.logEvent(
                    "http_error",
                    bundleOf("code" to serviceException.code, "message" to (serviceException.message ?: ""))
                )
            }

            // Callers only ever see a ServiceException from this block, never the raw Retrofit or
            // IO exception.
            throw serviceException
        }

        // A successful HTTP call can still carry an error. Any code other than 0 is a server-side
        // failure.
        if (response.code != 0) {
            throw response.toServiceException()
        }
        // When the code is 0 but data is null, this throws NullPointerException, not
        // ServiceException.
        return response.data!!
    }


    /**
     * Returns the papers for a subject. useCache is passed to the API as forceCache.
     */
    suspend fun fetchPapers(
        country: String,
        examGroup: String,
        exam: String,
        subject: String,
        useCache: Boolean
    ): List<Paper> {
        val response = try {
            withContext(Dispatchers.IO) {
                EGPastQuestion.api.getPapers(
                    country,
                    examGroup,
                    exam,
                    subject,
                    forceCache = useCache
                )
            }
        } catch (e: Throwable) {
            val serviceException: ServiceException = if (e is HttpException) {
                // Turn the server's error body into a ServiceException, falling back to an unknown error
                runCatching {
                    val errorBody = e.response()?.errorBody()?.string()
                    val errorResponse: ApiResponse? = if (errorBody != null) {
                        ApiClient.gson.fromJson(errorBody, object : TypeToken<ApiResponse>() {}.type)
                    } else {
                        null
                    }
                    errorResponse?.toServiceException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                ServiceException.unknownError().apply {
                    //Don't change the messages in the debug mode
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    setCause(e)
                }
            }

            if (!ApiClient.isTestMode) {
                ApiClient.errorReporter.report(serviceException)
                val analytics: FirebaseAnalytics = AnalyticsProvider.get()
                analytics.logEvent(
                    "http_error",
                    bundleOf("code" to serviceException.code, "message" to (serviceException.message ?: ""))
                )
            }

            throw serviceException
        }

        if (response.code != 0) {
            throw response.toServiceException()
        }
        // Missing data on success is treated as no papers rather than an error.
        return response.data ?: emptyList()
    }

    /**
     * Returns one paper's detail. The error handling matches getSubjects.
     */
    suspend fun fetchPaperDetail(
        country: String,
        examGroup: String,
        exam: String,
        paperId: String,
        useCache: Boolean
    ): PaperDetail {
        val response = try {
            withContext(Dispatchers.IO) {
                EGPastQuestion.api.getPaperDetail(
                    country,
                    examGroup,
                    exam,
                    paperId,
                    forceCache = useCache
                )
            }
        } catch (e: Throwable) {
            val serviceException: ServiceException = if (e is HttpException) {
                // Turn the server's error body into a ServiceException, falling back to an unknown error
                runCatching {
                    val errorBody = e.response()?.errorBody()?.string()
                    val errorResponse: ApiResponse? = if (errorBody != null) {
                        ApiClient.gson.fromJson(errorBody, object : TypeToken<ApiResponse>() {}.type)
                    } else {
                        null
                    }
                    errorResponse?.toServiceException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                ServiceException.unknownError().apply {
                    //Don't change the messages in the debug mode
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    setCause(e)
                }
            }

            if (!ApiClient.isTestMode) {
                ApiClient.errorReporter.report(serviceException)
                val analytics: FirebaseAnalytics = AnalyticsProvider.get()
                analytics.logEvent(
                    "http_error",
                    bundleOf("code" to serviceException.code, "message" to (serviceException.message ?: ""))
                )
            }

            throw serviceException
        }

        if (response.code != 0) {
            throw response.toServiceException()
        }
        // As in getSubjects, a code-0 response without data throws NullPointerException.
        return response.data!!
    }

    /**
     * Returns the papers for the given ids. An empty data field gives an empty list.
     */
    suspend fun fetchPapersByIds(
        paperIds: List<String>,
        useCache: Boolean
    ): List<Paper> {
        val response = try {
            withContext(Dispatchers.IO) { EGPastQuestion.api.getPapersByIds(paperIds, useCache) }
        } catch (e: Throwable) {
            val serviceException: ServiceException = if (e is HttpException) {
                // Turn the server's error body into a ServiceException, falling back to an unknown error
                runCatching {
                    val errorBody = e.response()?.errorBody()?.string()
                    val errorResponse: ApiResponse? = if (errorBody != null) {
                        ApiClient.gson.fromJson(errorBody, object : TypeToken<ApiResponse>() {}.type)
                    } else {
                        null
                    }
                    errorResponse?.toServiceException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                ServiceException.unknownError().apply {
                    //Don't change the messages in the debug mode
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    setCause(e)
                }
            }

            if (!ApiClient.isTestMode) {
                ApiClient.errorReporter.report(serviceException)
                val analytics: FirebaseAnalytics = AnalyticsProvider.get()
                analytics.logEvent(
                    "http_error",
                    bundleOf("code" to serviceException.code, "message" to (serviceException.message ?: ""))
                )
            }

            throw serviceException
        }

        if (response.code != 0) {
            throw response.toServiceException()
        }
        return response.data ?: emptyList()
    }

    /**
     * Returns the papers matching the given subject and exam ids. An empty data field gives an
     * empty list.
     */
    suspend fun fetchPapersFiltered(
        subjectIds: List<String>,
        examIds: List<String>,
        forceCache: Boolean
    ): List<Paper> {
        val response = try {
            withContext(Dispatchers.IO) { EGPastQuestion.api.getPapersFiltered(subjectIds, examIds, forceCache) }
        } catch (e: Throwable) {
            val serviceException: ServiceException = if (e is HttpException) {
                // Turn the server's error body into a ServiceException, falling back to an unknown error
                runCatching {
                    val errorBody = e.response()?.errorBody()?.string()
                    val errorResponse: ApiResponse? = if (errorBody != null) {
                        ApiClient.gson.fromJson(errorBody, object : TypeToken<ApiResponse>() {}.type)
                    } else {
                        null
                    }
                    errorResponse?.toServiceException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                ServiceException.unknownError().apply {
                    //Don't change the messages in the debug mode
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    setCause(e)
                }
            }

            if (!ApiClient.isTestMode) {
                ApiClient.errorReporter.report(serviceException)
                val analytics: FirebaseAnalytics = AnalyticsProvider.get()
                analytics.logEvent(
                    "http_error",
                    bundleOf("code" to serviceException.code, "message" to (serviceException.message ?: ""))
                )
            }

            throw serviceException
        }

        if (response.code != 0) {
            throw response.toServiceException()
        }
        return response.data ?: emptyList()
    }

    /**
     * Returns the papers matching the query and the exam, subject and chapter filters. An empty
     * data field gives an empty list.
     */
    suspend fun fetchPapersByQuery(
        query: Query,
        examGroup: String,
        exams: List<String>,
        subjects: List<String>,
        chapters: List<String>,
        forceCache: Boolean
    ): List<Paper> {

        val response = try {
            withContext(Dispatchers.IO) {
                EGPastQuestion.api.getPapersByQuery(
                    query,
                    examGroup,
                    exams,
                    subjects,
                    chapters,
                    forceCache
                )
            }
        } catch (e: Throwable) {
            val serviceException: ServiceException = if (e is HttpException) {
                // Turn the server's error body into a ServiceException, falling back to an unknown error
                runCatching {
                    val errorBody = e.response()?.errorBody()?.string()
                    val errorResponse: ApiResponse? = if (errorBody != null) {
                        ApiClient.gson.fromJson(errorBody, object : TypeToken<ApiResponse>() {}.type)
                    } else {
                        null
                    }
                    errorResponse?.toServiceException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                ServiceException.unknownError().apply {
                    //Don't change the messages in the debug mode
                    if (!BuildChecker.isDebugBuild()) {
                        setConnectionErrorMessage()
                    }
                    setCause(e)
                }
            }

            if (!ApiClient.isTestMode) {
                ApiClient.errorReporter.report(serviceException)
                val analytics: FirebaseAnalytics = AnalyticsProvider.get()
                analytics.logEvent(
                    "http_error",
                    bundleOf("code" to serviceException.code, "message" to (serviceException.message ?: ""))
                )
            }

            throw serviceException
        }

        if (response.code != 0) {
            throw response.toServiceException()
        }
        return response.data ?: emptyList()
    }


}
