/*
 * Submits a test through ApiClient's service and returns its DataResponse. It runs as a
 * withContext block and ignores the scope it receives.
 */
package com.tellefen.android.tests.impl

import app.ApiClient
import kotlinx.coroutines.CoroutineScope
import responses.DataResponse

class SubmitTestRequest(
    private val testId: String
) : suspend (CoroutineScope) -> DataResponse<SubmitResult> {
    override suspend fun invoke(scope: CoroutineScope): DataResponse<SubmitResult> {
        // The body carries the single key testId.
        val parameters = mapOf("testId" to testId)
        return ApiClient.service().submitTest(parameters)
    }
}
