/*
 * Fetches the test list for a token from ApiClient's service. It runs as a withContext block and
 * ignores the scope it receives.
 */
package com.tellefen.android.tests.impl

import app.ApiClient
import com.tellefen.android.tests.models.TestModel
import kotlinx.coroutines.CoroutineScope
import responses.ListResponse

class LoadListRequest(
    private val token: String
) : suspend (CoroutineScope) -> ListResponse<TestModel> {
    override suspend fun invoke(scope: CoroutineScope): ListResponse<TestModel> =
        ApiClient.service().getTestList(token)
}
