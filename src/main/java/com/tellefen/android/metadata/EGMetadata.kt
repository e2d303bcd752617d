package com.tellefen.android.metadata

import network.ApiResponse

/**
 * Singleton, so every caller shares one api. Each method reads api inside the block it passes to
 * the wrapper, not when the method is declared.
 */
object EGMetadata {
    // API client behind every metadata call; must be assigned before the first call.
    lateinit var api: MetadataApi

    /**
     * All parameters are String, so Kotlin tells the overloads apart only by argument count;
     * swapping id and from still compiles.
     */
    suspend fun getSubjects(id: String, from: String): ApiResponse<SubjectsResponse> {
        return safeHttpCallResults { api.getSubjects(id, from) }
    }

    suspend fun getChapters(id: String, from: String): ApiResponse<Array<ChaptersResponseItem>> {
        return safeHttpCallResults { api.getChapters(id, from) }
    }

    suspend fun getChapterById(id: String): ApiResponse<Chapter> {
        // getChapterById and getMeta go through safeHttpCallData; every other call here uses
        // safeHttpCallResults.
        return safeHttpCallData { api.getChapterById(id) }
    }

    suspend fun getMeta(id: String): ApiResponse<MetaResponse> {
        return safeHttpCallData { api.getMeta(id) }
    }

    suspend fun getPapers(
        country: String,
        examGroup: String,
        exam: String,
        from: String
    ): ApiResponse<PapersResponse> {
        return safeHttpCallResults { api.getPapers(country, examGroup, exam, from) }
    }

    /**
     * Same name as the two-argument getSubjects, but this one calls getSubjectsByExam and returns
     * SubjectsByExamResponse.
     */
    suspend fun getSubjects(
        country: String,
        examGroup: String,
        exam: String,
        from: String
    ): ApiResponse<SubjectsByExamResponse> {
        return safeHttpCallResults { api.getSubjectsByExam(country, examGroup, exam, from) }
    }

    suspend fun getChapters(
        country: String,
        examGroup: String,
        exam: String,
        subject: String,
        chapterGroup: String,
        from: String
    ): ApiResponse<ChaptersBySubjectResponse> {
        return safeHttpCallResults {
            // The arguments are passed by position, so their order must match getChaptersBySubject
            // exactly.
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

    suspend fun getSections(
        country: String,
        examGroup: String,
        exam: String,
        subject: String,
        chapter: String,
        paperId: String,
        from: String
    ): ApiResponse<SectionsResponse> {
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

    suspend fun getChapterGroups(id: String, from: String): ApiResponse<ChapterGroupsResponse> {
        return safeHttpCallResults { api.getChapterGroups(id, from) }
    }

    /**
     * Calls a different endpoint from the two-argument overload, but returns the same
     * ChapterGroupsResponse type.
     */
    suspend fun getChapterGroups(
        country: String,
        examGroup: String,
        exam: String,
        subject: String,
        from: String
    ): ApiResponse<ChapterGroupsResponse> {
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

    suspend fun getChapterTopics(id: String, from: String): ApiResponse<ChapterTopicsResponse> {
        return safeHttpCallResults { api.getChapterTopics(id, from) }
    }
}
