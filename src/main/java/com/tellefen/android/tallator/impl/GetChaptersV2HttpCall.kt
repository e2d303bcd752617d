package com.tellefen.android.tallator.impl

import api.ApiResponse
import com.tellefen.android.tallator.Tracking
import requests.ChapterRequest

/**
 * Takes the same inputs as GetChaptersHttpCall, but calls getChaptersV2 instead.
 */
class GetChaptersV2HttpCall(
    private val country: String,
    private val examGroup: String,
    private val exam: String,
    private val subject: String,
    private val includeOutOfSyllabus: Boolean
) {

    suspend fun call(): ApiResponse {
        return Tracking.service().getChaptersV2(
            ChapterRequest(country, examGroup, exam, subject), includeOutOfSyllabus
        )
    }

}
