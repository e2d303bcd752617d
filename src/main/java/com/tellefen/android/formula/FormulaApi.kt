/*
 * Declares a Retrofit GET that fetches a chapter's formulas, with the id filling the path.
 */
package com.tellefen.android.formula

import api.ApiListResponse
import model.Formula
import retrofit2.http.GET
import retrofit2.http.Path

interface FormulaApi {
    @GET("chapter/{id}")
    suspend fun getFormulasByChapterId(@Path("id") id: String): ApiListResponse<Formula>
}
