package com.tellefen.android.tests.impl

import api.ApiListResponse
import api.ApiResponse
import api.PageApiResponse
import com.tellefen.android.tests.models.SeriesInfo
import com.tellefen.android.tests.models.Test
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.android.tests.models.TestInfo
import com.tellefen.android.tests.models.TestModel
import com.tellefen.android.tests.models.TestResult
import com.tellefen.android.tests.models.TestSection
import com.tellefen.android.tests.models.TestSession
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** A test series' sections, as the series call answers them. */
typealias TestSeriesItem = TestSection

/** A series' state, as the series-info call answers it. */
typealias TestSeriesInfoResponse = SeriesInfo

/** A test with its sections and questions, as the test call answers it. */
typealias DailyTestResponse = Test

/** What a submitted test answers: the id of the analysis made of it. */
data class SubmitResult(@SerializedName("resultId") val resultId: String = "")

/** The tests service: mock tests, their sessions and analyses. */
interface TestApi {

    @GET("analysis/{id}")
    suspend fun getAnalysis(@Path("id") id: String): ApiResponse<TestAnalysis>

    @DELETE("analysis/{id}")
    suspend fun deleteAnalysis(@Path("id") id: String): ApiResponse<Any>

    @GET("analysis")
    suspend fun getTestList(@Query("token") token: String): ApiListResponse<TestModel>

    @GET("analysis/history")
    suspend fun getTestHistory(@Query("key") key: String?): PageApiResponse<TestResult>

    @GET("test-series")
    suspend fun loadTestSeries(): ApiListResponse<TestSeriesItem>

    @GET("test-series/{id}")
    suspend fun getTestSeriesById(@Path("id") id: String): ApiListResponse<TestSeriesItem>

    @POST("test-series/info")
    suspend fun getTestSeriesInfo(@Body ids: List<String>): ApiResponse<Map<String, TestSeriesInfoResponse>>

    @GET("test/{id}")
    suspend fun getTestById(@Path("id") id: String, @Query("outOfSyllabus") outOfSyllabus: Boolean): ApiResponse<DailyTestResponse>

    @GET("test/{id}/info")
    suspend fun getTestInfo(@Path("id") id: String): ApiResponse<TestInfo>

    @GET("session/{id}")
    suspend fun getTestSession(@Path("id") id: String): ApiResponse<TestSession>

    @POST("session")
    suspend fun syncSession(@Body session: TestSession): ApiResponse<Any>

    @POST("submit")
    suspend fun submitTest(@Body body: Map<String, String>): ApiResponse<SubmitResult>

}
