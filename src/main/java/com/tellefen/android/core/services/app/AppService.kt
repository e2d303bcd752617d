package com.tellefen.android.core.services.app

import app.ApiClient
import com.tellefen.android.core.ServiceException
import models.AppAccessResult
import models.SubscriptionStatus
import retrofit2.HttpException
import api.ApiResponse
import com.google.gson.reflect.TypeToken
import notices.Notice
import notices.NoticeRequest

/** The app service: health, update status, exam features and notices. */
object AppService : ApiClient<AppApi>(AppApi::class.java, "https://app.service.example/v1/") {

    /** Whether the app with this id may be used now (accessible, not under maintenance). */
    suspend fun checkAccess(id: String): AppAccessResult =
        call { api().fetchHealth(id) } ?: throw ServiceException.unknownError()

    /** Whether this version of the app has a newer one, and whether that one is required. */
    suspend fun getSubscriptionStatus(): SubscriptionStatus =
        call { api().checkAppUpdate(ApiClient.applicationId(), ApiClient.versionName) } ?: SubscriptionStatus()

    /** The features (e.g. "pyq", "quiz") that the server enables for this exam. */
    suspend fun fetchExamFeatures(country: String, examGroup: String, exam: String): List<String>? =
        call { api().fetchExamFeatures(country, examGroup, exam) }

    /**
     * Runs the call and returns its data; an error envelope, in the body or in an HTTP error's
     * body, becomes its ServiceException, and an I/O failure a connection error.
     */
    private suspend fun <T> call(request: suspend () -> ApiResponse<T>): T? {
        val response = try {
            request()
        } catch (e: HttpException) {
            val body = e.response()?.errorBody()?.string()
            val error = runCatching {
                ApiClient.gson.fromJson<ApiResponse<Any>>(body, object : TypeToken<ApiResponse<Any>>() {}.type)
            }.getOrNull()
            throw error?.toException() ?: ServiceException.unknownError()
        } catch (e: java.io.IOException) {
            throw ServiceException.unknownError().also {
                it.setConnectionErrorMessage()
                it.cause = e
            }
        }
        if (!response.isSuccess()) throw response.toException()
        return response.data
    }

    /** The notices of the space [spaceId] for this request; an error envelope throws as [call] does. */
    suspend fun fetchNotices(spaceId: String, request: NoticeRequest): List<Notice> {
        var results: List<Notice>? = null
        call { api().submitNotice(spaceId, request).also { results = it.results } }
        return results ?: emptyList()
    }
}
