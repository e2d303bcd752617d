/*
 * Maps the chosen chapters and papers into one QuestionTypesRequest and sends it to
 * getPersonalizedQuestionTypes. The out-of-syllabus flag is passed beside the request, not inside
 * it, and the function returns that call's result.
 */
package com.tellefen.android.tallator.impl

import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.models.Chapter
import com.tellefen.android.tallator.models.PersonalizedPaper
import request.PapersRequest
import request.QuestionTypesRequest

suspend fun fetchPersonalizedQuestionTypes(
    chapters: List<Chapter.Chapter>,
    papers: List<PersonalizedPaper.Paper>,
    includeOutOfSyllabus: Boolean
) = EGPastQuestion.api().getPersonalizedQuestionTypes(
    QuestionTypesRequest(
        chapters.map {
            // The arguments are positional and must follow the constructor order: id, title,
            // subjectId, exam, subject.
            PapersRequest.Item(it.id, it.title, it.subjectId, it.exam, it.subject)
        },
        papers.map {
            // Paper arguments are positional too: country, examGroup, exam, and then id last.
            QuestionTypesRequest.Paper(it.country, it.examGroup, it.exam, it.id)
        }
    ),
    includeOutOfSyllabus
)
