/*
 * Retrofit interface for four suspend calls to the app backend: exam features, an update check, a
 * health lookup and posting a notice. The three GET calls send cache-control max-age=0, which asks
 * HTTP caches to revalidate with the server rather than serve a stored response.
 */
package com.tellefen.android.core.services.app

import models.AppAccessResult
import notices.Notice
import notices.NoticeRequest
import models.SubscriptionStatus
import api.ApiListResponse
import api.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AppApi {

    @Headers("cache-control: max-age=0")
    @GET("exam/features")
    suspend fun fetchExamFeatures(
        @Query("country") country: String,
        @Query("examGroup") examGroup: String,
        @Query("exam") exam: String,
    ): ApiResponse<List<String>>

    @Headers("cache-control: max-age=0")
    @GET("update/{appId}/{version}")
    suspend fun checkAppUpdate(
        @Path("appId") appId: String,
        @Path("version") version: String,
    ): ApiResponse<SubscriptionStatus>

    @Headers("cache-control: max-age=0")
    @GET("health/{id}")
    suspend fun fetchHealth(@Path("id") id: String): ApiResponse<AppAccessResult>

    /**
     * This call has no cache header, and it returns the notice list wrapped in ApiListResponse
     * rather than ApiResponse.
     */
    @POST("notice/{spaceId}")
    suspend fun submitNotice(@Path("spaceId") id: String, @Body data: NoticeRequest): ApiListResponse<Notice>
}
