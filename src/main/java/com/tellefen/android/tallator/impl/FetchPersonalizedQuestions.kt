/*
 * Builds a QuestionsRequest from the chapters, papers, question types, grouping key and page, then
 * sends it to getPersonalizedSubjectQuestions. The out-of-syllabus flag goes as a separate
 * argument, and the function returns that call's result. Chapters and papers are mapped the same
 * way as for question types.
 */
package com.tellefen.android.tallator.impl

import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.models.Chapter
import com.tellefen.android.tallator.models.PersonalizedPaper
import com.tellefen.android.tallator.models.PersonalizedQuestionType
import request.PapersRequest
import request.QuestionTypesRequest
import request.QuestionsRequest

suspend fun fetchPersonalizedQuestions(
    chapters: List<Chapter.Chapter>,
    papers: List<PersonalizedPaper.Paper>,
    types: List<PersonalizedQuestionType>,
    groupBy: String,
    page: QuestionsRequest.Page,
    includeOutOfSyllabus: Boolean
) = EGPastQuestion.api().getPersonalizedSubjectQuestions(
    QuestionsRequest(
        chapters.map {
            // The order is positional: id, title, subjectId, exam, subject.
            PapersRequest.Item(it.id, it.title, it.subjectId, it.exam, it.subject)
        },
        papers.map {
            QuestionTypesRequest.Paper(it.country, it.examGroup, it.exam, it.id)
        },
        types.map {
            // Only each type's id goes into the request, not the whole type.
            it.id
        },
        groupBy,
        page
    ),
    includeOutOfSyllabus
)
