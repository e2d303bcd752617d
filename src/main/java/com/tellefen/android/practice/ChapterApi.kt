/*
 * Declares one suspending GET call returning the question list for a chapter id.
 */
package com.tellefen.android.practice

import http.HttpGet
import http.PathParam
import model.Question
import network.ApiResponse

interface ChapterApi {

    @HttpGet("questions/chapter/{id}")
    suspend fun fetchChapterQuestions(@PathParam("id") id: String): ApiResponse<List<Question>>
}
