package com.tellefen.android.tests.impl

import api.ApiListResponse
import api.ApiResponse
import com.tellefen.android.tests.models.SeriesInfo
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.android.tests.models.TestSection
import com.tellefen.android.tests.models.TestSession
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** A test series' sections, as the series call answers them. */
typealias TestSeriesItem = TestSection

/** A series' state, as the series-info call answers it. */
typealias TestSeriesInfoResponse = SeriesInfo

/** The tests service: mock tests, their sessions and analyses. */
interface TestApi {

    @GET("analysis/{id}")
    suspend fun getAnalysis(@Path("id") id: String): ApiResponse<TestAnalysis>

    @GET("test-series/{id}")
    suspend fun getTestSeriesById(@Path("id") id: String): ApiListResponse<TestSeriesItem>

    @POST("test-series/info")
    suspend fun getTestSeriesInfo(@Body ids: List<String>): ApiResponse<Map<String, TestSeriesInfoResponse>>

    @POST("session")
    suspend fun syncSession(@Body session: TestSession): ApiResponse<Any>

}
