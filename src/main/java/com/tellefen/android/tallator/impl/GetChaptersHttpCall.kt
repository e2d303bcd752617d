package com.tellefen.android.tallator.impl

import api.ApiResponse
import com.tellefen.android.tallator.Tracking
import requests.ChapterRequest

/**
 * Holds the inputs for one chapters request. The out-of-syllabus flag is passed separately from
 * the ChapterRequest.
 */
class GetChaptersHttpCall(
    private val country: String,
    private val examGroup: String,
    private val exam: String,
    private val subject: String,
    private val includeOutOfSyllabus: Boolean
) {

    suspend fun call(): ApiResponse {
        return Tracking.service().getChapters(
            ChapterRequest(country, examGroup, exam, subject), includeOutOfSyllabus
        )
    }

}
