package com.tellefen.android.tests.impl

import app.ApiClient
import kotlinx.coroutines.CoroutineScope
import responses.DataResponse

/**
 * Exceptions are not caught here; the calling coroutine maps them.
 */
class GetTestSessionByIdRequest(
    private val id: String
) : suspend (CoroutineScope) -> DataResponse<*> {
    override suspend fun invoke(scope: CoroutineScope): DataResponse<*> =
        ApiClient.service().getTestSession(id)
}
