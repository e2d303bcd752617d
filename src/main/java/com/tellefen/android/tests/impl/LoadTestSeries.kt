package com.tellefen.android.tests.impl

import repository.AnalysisRepository

/** The mock test series: its sections (tabs), each with groups of tests; the session identifies the user. */
suspend fun loadTestSeries(token: String?, userId: String?, deviceId: String?): List<TestSeriesItem> {
    val response = AnalysisRepository.service().loadTestSeries()
    if (response.code() != 0) throw response.toException()
    return response.results ?: emptyList()
}
