/*
 * Fetches one test session by id from ApiClient's service. It runs as a withContext block and
 * ignores the scope it receives.
 */
package com.tellefen.android.tests.impl

import app.ApiClient
import com.tellefen.android.tests.models.TestSession
import kotlinx.coroutines.CoroutineScope
import responses.DataResponse

class GetTestSessionByIdRequest(
    private val id: String
) : suspend (CoroutineScope) -> DataResponse<TestSession> {
    override suspend fun invoke(scope: CoroutineScope): DataResponse<TestSession> =
        ApiClient.service().getTestSession(id)
}
