/*
 * Turns a list of chapters into one papers request and sends it, with the out-of-syllabus flag, to
 * the personalized papers endpoint.
 */
package com.tellefen.android.tallator.impl

import api.ApiListResponse
import com.tellefen.android.tallator.EGPastQuestion as Tracking
import com.tellefen.android.tallator.models.Chapter
import com.tellefen.android.tallator.models.PersonalizedPaper
import request.PapersRequest

class GetPapersHttpCall(
    private val chapters: List<Chapter.Chapter>,
    private val includeOutOfSyllabus: Boolean
) {

    suspend fun call(): ApiListResponse<PersonalizedPaper> {
        val papersRequest = PapersRequest(
            chapters.map {
                PapersRequest.Item(
                    chapterId = it.id,
                    chapterTitle = it.title,
                    subjectId = it.subjectId,
                    exam = it.exam,
                    subject = it.subject
                )
            }
        )
        return Tracking.service().getPersonalizedSubjectPapers(papersRequest, includeOutOfSyllabus)
    }

}
