package com.tellefen.android.tests.impl

import api.ApiResponse
import com.tellefen.android.tests.models.TestAnalysis
import retrofit2.http.GET
import retrofit2.http.Path

/** The tests service: mock tests, their sessions and analyses. */
interface TestApi {

    @GET("analysis/{id}")
    suspend fun getAnalysis(@Path("id") id: String): ApiResponse<TestAnalysis>

}
