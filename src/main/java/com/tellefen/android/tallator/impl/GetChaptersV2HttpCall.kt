/*
 * Wraps one chapters request. The four text fields become a ChapterRequest, and the answer comes
 * back as a single ApiResponse wrapping a ChapterListResponse, not as a list response.
 */
package com.tellefen.android.tallator.impl

import api.ApiResponse
import com.tellefen.android.tallator.EGPastQuestion as Tracking
import com.tellefen.android.tallator.models.ChapterListResponse
import request.ChapterRequest

/**
 * Takes the same inputs as GetChaptersHttpCall, but calls getPersonalizedSubjectChaptersV2 instead.
 */
class GetChaptersV2HttpCall(
    private val country: String,
    private val examGroup: String,
    private val exam: String,
    private val subject: String,
    private val includeOutOfSyllabus: Boolean
) {

    /**
     * Suspends until the service answers. Each call builds a fresh ChapterRequest from the stored
     * fields, so repeated calls send identical requests.
     */
    suspend fun call(): ApiResponse<ChapterListResponse> {
        return Tracking.service().getPersonalizedSubjectChaptersV2(
            ChapterRequest(country, examGroup, exam, subject), includeOutOfSyllabus
        )
    }

}
