package com.tellefen.android.metadata

import api.ApiListResponse
import api.ApiResponse
import app.exam.catalog.Chapter
import app.exam.catalog.ChapterGroup
import app.exam.catalog.ChapterTopic
import app.exam.catalog.Exam
import app.exam.catalog.ExamGroup
import app.exam.catalog.Paper
import app.exam.catalog.PyqItem
import app.exam.catalog.Subject
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The items each catalog call answers, under the names EGMetadata gives them. */
typealias SubjectsResponse = Subject
typealias SubjectsByExamResponse = Subject
typealias ChaptersResponseItem = Chapter
typealias ChaptersBySubjectResponse = Chapter
typealias ChapterGroupsResponse = ChapterGroup
typealias ChapterTopicsResponse = ChapterTopic
typealias PapersResponse = Paper

/** A catalog entry (a chapter or a topic) by its metadata id, with its year-wise stats. */
typealias MetaResponse = PyqItem

/** A paper's section of a chapter; no caller reads a field of it yet. */
class SectionsResponse

/**
 * The exam catalog: exam groups, exams, and below an exam its subjects, chapter groups, chapters,
 * topics and papers, by metadata id or by the keys on the way down. [from] names the asking screen.
 */
interface MetadataApi {
    @GET("metadata/exam-groups")
    suspend fun getExamGroups(@Query("from") from: String): ApiListResponse<ExamGroup>

    @GET("metadata/exams/{country}/{examGroup}")
    suspend fun getExams(@Path("country") country: String, @Path("examGroup") examGroup: String, @Query("from") from: String): ApiListResponse<Exam>

    @GET("metadata/meta/{id}")
    suspend fun getMeta(@Path("id") id: String): ApiResponse<MetaResponse>

    @GET("metadata/meta/{id}/subjects")
    suspend fun getSubjects(@Path("id") id: String, @Query("from") from: String): ApiListResponse<SubjectsResponse>

    @GET("metadata/meta/{id}/chapter-groups")
    suspend fun getChapterGroups(@Path("id") id: String, @Query("from") from: String): ApiListResponse<ChapterGroupsResponse>

    @GET("metadata/meta/{id}/chapters")
    suspend fun getChapters(@Path("id") id: String, @Query("from") from: String): ApiListResponse<ChaptersResponseItem>

    @GET("metadata/meta/{id}/topics")
    suspend fun getChapterTopics(@Path("id") id: String, @Query("from") from: String): ApiListResponse<ChapterTopicsResponse>

    @GET("metadata/chapter/{id}")
    suspend fun getChapterById(@Path("id") id: String): ApiResponse<Chapter>

    @GET("metadata/exams/{country}/{examGroup}/{exam}/papers")
    suspend fun getPapers(@Path("country") country: String, @Path("examGroup") examGroup: String, @Path("exam") exam: String, @Query("from") from: String): ApiListResponse<PapersResponse>

    @GET("metadata/exams/{country}/{examGroup}/{exam}/subjects")
    suspend fun getSubjectsByExam(@Path("country") country: String, @Path("examGroup") examGroup: String, @Path("exam") exam: String, @Query("from") from: String): ApiListResponse<SubjectsByExamResponse>

    @GET("metadata/exams/{country}/{examGroup}/{exam}/subjects/{subject}/chapter-groups")
    suspend fun getChapterGroupsBySubject(@Path("country") country: String, @Path("examGroup") examGroup: String, @Path("exam") exam: String, @Path("subject") subject: String, @Query("from") from: String): ApiListResponse<ChapterGroupsResponse>

    @GET("metadata/exams/{country}/{examGroup}/{exam}/subjects/{subject}/chapters")
    suspend fun getChaptersBySubject(@Path("country") country: String, @Path("examGroup") examGroup: String, @Path("exam") exam: String, @Path("subject") subject: String, @Query("chapterGroup") chapterGroup: String, @Query("from") from: String): ApiListResponse<ChaptersBySubjectResponse>

    @GET("metadata/exams/{country}/{examGroup}/{exam}/subjects/{subject}/chapters/{chapter}/papers/{paperId}/sections")
    suspend fun getSections(@Path("country") country: String, @Path("examGroup") examGroup: String, @Path("exam") exam: String, @Path("subject") subject: String, @Path("chapter") chapter: String, @Path("paperId") paperId: String, @Query("from") from: String): ApiListResponse<SectionsResponse>
}
