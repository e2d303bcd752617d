/*
 * Exposes exam catalogue metadata as suspend functions on one object: subjects, chapters, papers,
 * sections, chapter groups, topics, exam groups and exams. Each function passes its arguments
 * unchanged to the matching MetadataApi call. List results are wrapped in safeHttpCallResults and
 * single objects in safeHttpCallData, so response handling lives in those core helpers. Every
 * function reads the shared api field, and reading a lateinit property before it is assigned
 * throws UninitializedPropertyAccessException.
 */
package com.tellefen.android.metadata

import app.exam.catalog.Chapter
import app.exam.catalog.Exam
import app.exam.catalog.ExamGroup
import com.tellefen.android.core.safeHttpCallData
import com.tellefen.android.core.safeHttpCallResults

object EGMetadata {
    // API client behind every metadata call; must be assigned before the first call.
    lateinit var api: MetadataApi

    /**
     * The id-based form; the four-argument overload below calls getSubjectsByExam instead and
     * returns SubjectsByExamResponse, with Kotlin choosing between them by argument count.
     */
    suspend fun getSubjects(id: String, from: String): List<SubjectsResponse> {
        return safeHttpCallResults { api.getSubjects(id, from) }
    }

    suspend fun getChapters(id: String, from: String): List<ChaptersResponseItem> {
        return safeHttpCallResults { api.getChapters(id, from) }
    }

    /**
     * A single Chapter rather than a list, so this goes through safeHttpCallData.
     */
    suspend fun getChapterById(id: String): Chapter {
        return safeHttpCallData { api.getChapterById(id) }
    }

    suspend fun getMeta(id: String): MetaResponse {
        return safeHttpCallData { api.getMeta(id) }
    }

    suspend fun getPapers(
        country: String,
        examGroup: String,
        exam: String,
        from: String
    ): List<PapersResponse> {
        return safeHttpCallResults { api.getPapers(country, examGroup, exam, from) }
    }

    suspend fun getSubjects(
        country: String,
        examGroup: String,
        exam: String,
        from: String
    ): List<SubjectsByExamResponse> {
        return safeHttpCallResults { api.getSubjectsByExam(country, examGroup, exam, from) }
    }

    /**
     * Arguments reach getChaptersBySubject in declaration order; swapping two String parameters
     * would still compile but send the wrong values.
     */
    suspend fun getChapters(
        country: String,
        examGroup: String,
        exam: String,
        subject: String,
        chapterGroup: String,
        from: String
    ): List<ChaptersBySubjectResponse> {
        return safeHttpCallResults {
            api.getChaptersBySubject(
                country,
                examGroup,
                exam,
                subject,
                chapterGroup,
                from
            )
        }
    }

    /**
     * Narrowest query here, needing chapter and paperId on top of the exam and subject keys.
     */
    suspend fun getSections(
        country: String,
        examGroup: String,
        exam: String,
        subject: String,
        chapter: String,
        paperId: String,
        from: String
    ): List<SectionsResponse> {
        return safeHttpCallResults {
            api.getSections(
                country,
                examGroup,
                exam,
                subject,
                chapter,
                paperId,
                from
            )
        }
    }

    suspend fun getChapterGroups(id: String, from: String): List<ChapterGroupsResponse> {
        return safeHttpCallResults { api.getChapterGroups(id, from) }
    }

    /**
     * Same return type as the id-based getChapterGroups but a different endpoint,
     * getChapterGroupsBySubject, which adds no chapter key.
     */
    suspend fun getChapterGroups(
        country: String,
        examGroup: String,
        exam: String,
        subject: String,
        from: String
    ): List<ChapterGroupsResponse> {
        return safeHttpCallResults {
            api.getChapterGroupsBySubject(
                country,
                examGroup,
                exam,
                subject,
                from
            )
        }
    }

    /** The exam groups, for choosing an exam. */
    suspend fun getExamGroups(from: String): List<ExamGroup> {
        return safeHttpCallResults { api.getExamGroups(from) }
    }

    /** The exams of one exam group. */
    suspend fun getExams(country: String, examGroup: String, from: String): List<Exam> {
        return safeHttpCallResults { api.getExams(country, examGroup, from) }
    }

    /**
     * Keyed by a single id like the first getChapters and getChapterGroups forms.
     */
    suspend fun getChapterTopics(id: String, from: String): List<ChapterTopicsResponse> {
        return safeHttpCallResults { api.getChapterTopics(id, from) }
    }
}
