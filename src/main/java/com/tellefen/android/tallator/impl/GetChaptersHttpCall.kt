/*
 * Holds the filters for one chapters request. Each call wraps the country, exam group, exam and
 * subject in a ChapterRequest and sends it with the out-of-syllabus flag to the service's
 * personalized chapters endpoint.
 */
package com.tellefen.android.tallator.impl

import api.ApiListResponse
import com.tellefen.android.tallator.EGPastQuestion as Tracking
import com.tellefen.android.tallator.models.Chapter
import request.ChapterRequest

class GetChaptersHttpCall(
    private val country: String,
    private val examGroup: String,
    private val exam: String,
    private val subject: String,
    private val includeOutOfSyllabus: Boolean
) {

    suspend fun call(): ApiListResponse<Chapter> {
        return Tracking.service().getPersonalizedSubjectChapters(
            ChapterRequest(country, examGroup, exam, subject), includeOutOfSyllabus
        )
    }

}
