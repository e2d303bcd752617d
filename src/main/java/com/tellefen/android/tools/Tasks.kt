/*
 * Wraps a Retrofit task service with two suspend calls, one that posts a new group and one that
 * fetches the group list. Both calls go through the shared singleton instance and run the request
 * on the IO dispatcher. Any thrown failure becomes a ServiceException: for an HTTP error the error
 * body is parsed with Gson into ApiError, imported here as ApiResponse, and any other failure
 * becomes an unknown error that carries the cause. Outside debug mode that error is logged and
 * reported to analytics as "http_error" before it is rethrown. A response whose code is not zero
 * is also thrown, as its own error.
 */
package com.tellefen.android.tools

import analytics.AnalyticsProvider
import androidx.core.os.bundleOf
import api.ApiClient
import api.ApiEmptyResult
import api.ApiListResponse
import api.ApiError as ApiResponse
import com.tellefen.android.core.ServiceException
import com.google.gson.reflect.TypeToken
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Group
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import util.BuildChecker
import java.util.Date

class Tasks(serviceClass: Class<TaskService>, baseUrl: String) : ApiClient<Tasks.TaskService>(
    serviceClass, baseUrl
) {
    /**
     * Retrofit resolves the relative paths against this base, so "group" is requested at the
     * endpoint root plus "tasks/group".
     */
    companion object {
        @JvmStatic
        val instance = Tasks(TaskService::class.java, "${AppConfig.Endpoints.baseUrl}tasks/")
    }

    /**
     * Both methods use the same path "group": POST creates a group and GET lists the groups.
     */
    interface TaskService {
        @POST("group")
        suspend fun postGroup(@Body groupRequest: Group): ApiEmptyResult

        @GET("group")
        suspend fun fetchGroups(): ApiListResponse<Group>
    }

    // Đăng ký nhóm
    @JvmName("createGroup")
    suspend fun createGroup(
        groupName: String
    ) {
        // The catch branch always throws, so result only ever holds a body that was parsed from a
        // successful call.
        val result = try {
            // The call goes through the companion instance, not this object, so every Tasks object
            // sends its requests through the singleton's service.
            withContext(Dispatchers.IO) { instance.api.postGroup(Group(groupName, Date())) }
        } catch (error: Throwable) {
            // HTTP errors take the error carried by the response body, anything else becomes an unknown error
            val serviceError = if (error is HttpException) {
                // If reading or parsing the error body fails, runCatching falls back to an unknown
                // error instead of throwing from inside the handler.
                runCatching {
                    val response = error.response()?.errorBody()?.string()?.let { message ->
                        AppConfig.gson.fromJson<ApiResponse>(message, CreateGroupResponseType().type)
                    }
                    // response is null when there is no response or no error body.
                    if (response != null) response.error() else ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
            } else {
                ServiceException.ErrorFactory.unknownError().also {
                    // Only non-debug builds get the connection message.
                    if (!BuildChecker.isDebug()) it.setConnectionErrorMessage()
                    it.setCause(error)
                }
            }

            // A null message is sent to analytics as an empty string.
            if (!AppConfig.isDebugMode()) {
                AppConfig.ErrorLogger.log(serviceError)
                AnalyticsProvider.get().a(
                    bundleOf(
                        "code" to serviceError.getCode(),
                        "message" to (serviceError.message ?: "")
                    ),
                    "http_error"
                )
            }
            throw serviceError
        }
        // A code of 0 means success, and any other code is thrown even when the HTTP request
        // itself succeeded.
        if (result.code() != 0) throw result.error()
    }

    /**
     * Supplies the Type that is passed to fromJson above.
     */
    private class CreateGroupResponseType : TypeToken<ApiResponse>() {}

    // Lấy danh sách nhóm
    @JvmName("getGroups")
    suspend fun getGroups(): List<Group> {
        val result = try {
            withContext(Dispatchers.IO) { instance.api.fetchGroups() }
        } catch (error: Throwable) {
            val serviceError = if (error is HttpException) {
                runCatching {
                    val response = error.response()?.errorBody()?.string()?.let { message ->
                        AppConfig.gson.fromJson<ApiResponse>(message, GetGroupsResponseType().type)
                    }
                    if (response != null) response.error() else ServiceException.ErrorFactory.unknownError()
                }.getOrElse { ServiceException.ErrorFactory.unknownError() }
            } else {
                ServiceException.ErrorFactory.unknownError().also {
                    if (!BuildChecker.isDebug()) it.setConnectionErrorMessage()
                    it.setCause(error)
                }
            }

            if (!AppConfig.isDebugMode()) {
                AppConfig.ErrorLogger.log(serviceError)
                AnalyticsProvider.get().a(
                    bundleOf(
                        "code" to serviceError.getCode(), "message" to (serviceError.message ?: "")
                    ), "http_error"
                )
            }
            throw serviceError
        }
        if (result.code() != 0) throw result.error()
        // Missing data comes back as an empty list, so callers never receive null.
        return result.data() ?: emptyList()
    }

    private class GetGroupsResponseType : TypeToken<ApiResponse>() {}

}
