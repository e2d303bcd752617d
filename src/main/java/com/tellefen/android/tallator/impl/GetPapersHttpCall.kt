package com.tellefen.android.tallator.impl

import api.ApiResponse
import com.tellefen.android.tallator.Tracking
import com.tellefen.android.tallator.models.ChapterGroup
import requests.PapersRequest

/**
 * Requests papers for several chapters in one call, with out-of-syllabus inclusion as a separate
 * flag.
 */
class GetPapersHttpCall(
    private val chapters: List<ChapterGroup.Chapter>,
    private val includeOutOfSyllabus: Boolean
) {

    suspend fun call(): ApiResponse {
        // Each chapter is copied field by field into one request item, in list order. An empty
        // list sends a request with no items.
        val papersRequest = PapersRequest(
            chapters.map {
                PapersRequest.Item(
                    chapterId = it.chapterId,
                    chapterTitle = it.chapterTitle,
                    subjectId = it.subjectId,
                    exam = it.exam,
                    subject = it.subject
                )
            }
        )
        return Tracking.service().getPapers(papersRequest, includeOutOfSyllabus)
    }

}
