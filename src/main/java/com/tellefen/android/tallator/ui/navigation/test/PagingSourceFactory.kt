/*
 * Creates a new TestHistoryRemoteSource on every call, so it can be passed wherever a
 * paging-source factory lambda is expected.
 */
package com.tellefen.android.tallator.ui.navigation.test

import com.tellefen.android.tests.paging.TestHistoryRemoteSource

object PagingSourceFactory : () -> TestHistoryRemoteSource {
    override fun invoke() = TestHistoryRemoteSource()
}
