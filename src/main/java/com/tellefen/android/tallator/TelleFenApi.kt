/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with one suspend function per request
 * that returns the decoded body. Paths are relative, so they resolve against the base URL of
 * whichever Retrofit instance builds the implementation. Results use four wrappers: ApiResponse
 * for one value, ListApiResponse for a list, PageApiResponse where a token query is also taken,
 * and ResultApiResponse where no payload type is given. Several paths are shared by different HTTP
 * verbs, so the annotation, not the path, decides whether a bookmark is read, added, moved or
 * deleted.
 */
package com.tellefen.android.tallator

import quiz.question.Question as AnswerCheck
import api.ApiResponse
import api.ApiListResponse as ListApiResponse
import api.PageApiResponse
import network.ApiEmptyResult as ResultApiResponse
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import com.tellefen.android.tallator.database.entity.GroupEntity
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.models.Chapter
import com.tellefen.android.tallator.models.ChapterListResponse
import com.tellefen.android.tallator.models.PersonalizedPaper
import com.tellefen.android.tallator.models.PersonalizedQuestionType
import com.tellefen.android.tallator.models.PersonalizedSubjectsResponse
import quiz.question.Question
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.QuizDetails
import com.tellefen.android.tallator.models.QuizHeader
import com.tellefen.android.tallator.models.QuizSummary
import com.tellefen.android.tallator.models.QuizWithQuestions
import retrofit2.http.PUT as n_2
import request.AttemptStatusRequest
import request.BatchQuestionRequest
import request.ChapterRequest
import request.CheckAnswerRequest
import request.PapersRequest
import request.QuestionTypesRequest
import request.QuestionsRequest
import request.QuizRequest
import request.ReportRequest
import request.RetakeRequest
import request.SubjectsRequest
import tallator.models.CheckLimitResponse
import tallator.models.PYQPracticeStatistics
import tallator.models.RetakeTestResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.Date

/**
 * Each call must run in a coroutine; with a non-Response return type, Retrofit's suspend support
 * throws on a non-2xx status instead of returning a wrapper.
 */
interface TelleFenApi {

    /**
     * The result type is the nested CheckAnswerResult of quiz.question.Question, imported under
     * the alias AnswerCheck.
     */
    @POST("question/check-answer")
    suspend fun checkAnswer(
        @Body request: CheckAnswerRequest
    ): ApiResponse<AnswerCheck.CheckAnswerResult>

    @POST("report")
    suspend fun submitReport(
        @Body request: ReportRequest
    ): ResultApiResponse

    /**
     * The cache-control: max-age=0 request header stops an HTTP cache from serving a stored copy
     * without revalidating, so pages reflect recent bookmark changes. The token is sent exactly as
     * given.
     */
    @GET("user/bookmark/question/{id}")
    @Headers("cache-control: max-age=0")
    suspend fun getBookmarkQuestion(
        @Path("id") id: String,
        @Query("token") token: String
    ): PageApiResponse<BookmarkEntity>

    @GET("user/test-by-id/{id}")
    suspend fun getTestById(
        @Path("id") id: String
    ): ApiResponse<TallaTorTest>

    @POST("user/bookmark/group")
    suspend fun addBookmarkGroup(
        @Body body: Map<String, String?>
    ): ResultApiResponse

    @POST("user/quiz")
    suspend fun createQuiz(
        @Body request: QuizRequest
    ): ResultApiResponse

    @HTTP(hasBody = true, method = "DELETE", path = "user/bookmark/group")
    suspend fun deleteBookmarkGroup(
        @Body params: Map<String, String>
    ): ResultApiResponse

    @HTTP(hasBody = true, method = "DELETE", path = "user/bookmark/chapter")
    suspend fun deleteBookmarkChapter(
        @Body params: Map<String, String>
    ): ResultApiResponse

    @GET("user/quiz/{id}")
    @Headers("cache-control: max-age=0")
    suspend fun getUserQuizById(
        @Path("id") id: String
    ): ApiResponse<QuizDetails>

    /**
     * The path already carries v=2, so Retrofit appends the flag after it: outOfSyllabus = true
     * requests tests/personalize/subject/chapters?v=2&out_of_syllabus=true. Unlike
     * getPersonalizedSubjectChapters on the same path, this returns one ChapterListResponse rather
     * than a list of Chapter.
     */
    @POST("tests/personalize/subject/chapters?v=2")
    suspend fun getPersonalizedSubjectChaptersV2(
        @Body request: ChapterRequest,
        @Query("out_of_syllabus") outOfSyllabus: Boolean
    ): ApiResponse<ChapterListResponse>

    @GET("question/meta/{id}")
    suspend fun getQuestionMeta(
        @Path("id") id: String,
        @Query("out_of_syllabus") outOfSyllabus: Boolean,
        @Query("fill_other") fillOther: Boolean
    ): ListApiResponse<QuestionGroup>

    /**
     * This path is shared with getBookmarkQuestion, addBookmarkQuestion and moveBookmarkQuestion;
     * only the verb separates the actions.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "user/bookmark/question/{id}")
    suspend fun deleteBookmarkQuestion(
        @Path("id") id: String,
        @Body params: Map<String, String>
    ): ResultApiResponse

    @GET("quiz/{id}")
    suspend fun getQuizById(
        @Path("id") id: String
    ): ApiResponse<QuizWithQuestions>

    @GET("user/quiz")
    @Headers("cache-control: max-age=0")
    suspend fun getUserQuizList(
        @Query("token") token: String
    ): PageApiResponse<QuizHeader>

    /**
     * savePracticeSession sends a single GroupEntity. getPracticeSession reads one back by id with
     * the no-cache header, so a session saved just before is not served from a stale copy.
     */
    @POST("user/practice-session")
    suspend fun savePracticeSession(
        @Body practiceSession: GroupEntity
    ): ResultApiResponse

    /**
     * Uploads several practice sessions in one call.
     */
    @POST("user/practice-session/sync")
    suspend fun syncPracticeSessions(
        @Body practiceSessions: List<GroupEntity>
    ): ResultApiResponse

    @GET("user/practice-session")
    @Headers("cache-control: max-age=0")
    suspend fun getPracticeSession(
        @Query("id") id: String
    ): ApiResponse<GroupEntity>

    @POST("tests/personalize/subject/papers")
    suspend fun getPersonalizedSubjectPapers(
        @Body request: PapersRequest,
        @Query("out_of_syllabus") outOfSyllabus: Boolean
    ): ListApiResponse<PersonalizedPaper>

    /**
     * This is a POST that still carries max-age=0. Values in the returned map are typed as
     * nullable, so a key may map to no date.
     */
    @Headers("cache-control: max-age=0")
    @POST("user/quiz/attempt_status")
    suspend fun getQuizAttemptStatus(
        @Body body: AttemptStatusRequest
    ): ApiResponse<Map<String, Date?>>

    @GET("user/bookmark/question/{id}/fetch")
    @Headers("cache-control: max-age=0")
    suspend fun fetchBookmarkQuestion(
        @Path("id") id: String
    ): ListApiResponse<Question>

    @POST("tests/personalize/subject/chapters")
    suspend fun getPersonalizedSubjectChapters(
        @Body request: ChapterRequest,
        @Query("out_of_syllabus") outOfSyllabus: Boolean
    ): ListApiResponse<Chapter>

    @POST("user/limit")
    suspend fun getUserLimit(): ApiResponse<CheckLimitResponse>

    @POST("user/bookmark/chapter")
    suspend fun addBookmarkChapter(
        @Body bookmark: Map<String, String>
    ): ResultApiResponse

    @GET("user/bookmark/chapter/{id}/fetch")
    suspend fun fetchBookmarkChapter(
        @Path("id") id: String
    ): ListApiResponse<Question>

    @Headers("cache-control: max-age=0")
    @GET("user/bookmark/group")
    suspend fun getBookmarkGroups(): ListApiResponse<BookmarkGroup>

    @GET("user/bookmark/chapter")
    suspend fun getBookmarkChapter(@Query("id") id: String): ListApiResponse<BookmarkEntity>

    @POST("tests/personalize/subjects")
    suspend fun getPersonalizedSubjects(
        @Body request: SubjectsRequest
    ): ApiResponse<PersonalizedSubjectsResponse>

    @HTTP(hasBody = true, method = "DELETE", path = "user/test")
    suspend fun deleteUserTest(
        @Body params: Map<String, String>
    ): ResultApiResponse

    /**
     * Retrofit leaves a null query value out of the URL, so a null token sends no token parameter
     * at all.
     */
    @GET("user/test-list-type/{type}")
    @Headers("cache-control: max-age=0")
    suspend fun getTestListByType(
        @Path("type") type: String,
        @Query("token") token: String?
    ): PageApiResponse<TallaTorTest>

    @POST("tests/personalize/subject/questionTypes")
    suspend fun getPersonalizedQuestionTypes(
        @Body request: QuestionTypesRequest,
        @Query("out_of_syllabus") outOfSyllabus: Boolean
    ): ListApiResponse<PersonalizedQuestionType>

    @POST("question/batch")
    suspend fun getQuestionsBatch(
        @Body request: BatchQuestionRequest
    ): ListApiResponse<Question>

    @POST("tests/personalize/subject/questions")
    suspend fun getPersonalizedSubjectQuestions(
        @Body request: QuestionsRequest,
        @Query("out_of_syllabus") outOfSyllabus: Boolean
    ): ListApiResponse<QuestionGroup>

    /**
     * country and exam are dropped from the URL when null, while examGroup is always sent.
     */
    @GET("quiz/{type}/{status}")
    suspend fun getQuizzesByTypeAndStatus(
        @Path("type") type: String,
        @Path("status") status: String,
        @Query("country") country: String?,
        @Query("examGroup") examGroup: String,
        @Query("exam") exam: String?
    ): ListApiResponse<QuizSummary>

    @POST("user/bookmark/question/{id}")
    suspend fun addBookmarkQuestion(
        @Path("id") id: String,
        @Body bookmark: BookmarkEntity
    ): ResultApiResponse

    @POST("user/test/{testId}/retake")
    suspend fun retakeTest(
        @Path("testId") testId: String,
        @Body request: RetakeRequest
    ): ApiResponse<RetakeTestResponse>

    @FormUrlEncoded
    @n_2("user/bookmark/question/{id}")
    suspend fun moveBookmarkQuestion(
        @Field("questionId") questionId: String?,
        @Path("id") id: String?,
        @Field("newGroupId") newGroupId: String?
    ): ResultApiResponse

    /**
     * The list itself is the request body; the reply maps string keys to statistics.
     */
    @POST("user/practice-session/statistics")
    suspend fun getPracticeSessionStatistics(
        @Body body: List<String>
    ): ApiResponse<Map<String, PYQPracticeStatistics>>

    /**
     * calc=1 is fixed in the path and save is appended after it, so save = 0 requests
     * user/test?calc=1&save=0.
     */
    @POST("user/test?calc=1")
    suspend fun createTest(
        @Body request: TallaTorTest,
        @Query("save") save: Int
    ): ApiResponse<TallaTorTest>

    @GET("question/{id}")
    suspend fun getQuestion(
        @Path("id") id: String
    ): ApiResponse<Question>

    /**
     * This is a PUT on the path that addBookmarkGroup POSTs to and deleteBookmarkGroup DELETEs
     * from. Unlike addBookmarkGroup, the map's values here are non-null.
     */
    @n_2("user/bookmark/group")
    suspend fun updateBookmarkGroup(
        @Body body: Map<String, String>
    ): ResultApiResponse

    @GET("time")
    suspend fun getServerTime(): ApiResponse<Date>
}
