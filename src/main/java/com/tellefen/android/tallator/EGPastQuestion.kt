package com.tellefen.android.tallator

import request.CheckAnswerRequest
import request.QuizRequest
import request.ReportRequest

internal object EGPastQuestion  {

   /**
    * Read once, when this object is first used, so every call here shares the same client.
    */
   private val client = RetrofitClient.instance
   suspend fun loadPYQStatistics(ids: List<String>
   ) = safeHttpCallData { client.fetchPYQStatistics(ids) }
    suspend fun addChapterBookmarkQuestion(
        questionId: String
    ) = safeHttpCallNoResponse {
        // Add and remove send the same single-key body, so the "question_id" key must stay
        // identical in both.
        client.addChapterBookmark(
            mapOf(
            "question_id" to questionId)
        )
    }
    suspend fun removeChapterBookmarkQuestion(
        questionId: String
    ) = safeHttpCallNoResponse {
        client.removeChapterBookmark(
            mapOf(
                "question_id" to questionId
            ))
    }
    suspend fun checkAnswer( input: CheckAnswerRequest) = safeHttpCallData { client.postCheckAnswer(input) }
    suspend fun report( report: ReportRequest) = safeHttpCallNoResponse {
        client.postReport(
            report
            )
    }
    suspend fun checkUserLimit() = safeHttpCallData { client.fetchUserLimit() }

    /**
     * Holds no state of its own and uses the enclosing object's client, so any instance behaves
     * the same.
     */
    class Quiz {
        // Live and upcoming quizzes share one endpoint, told apart by the status argument.
        suspend fun getLiveQuizzes(type: String,
                                   country: String?,
                                   examGroup: String,
                                   exam: String?
        ) = safeHttpCallResults {
            client.fetchQuizzes(
                type,
                "live",
                country,
                examGroup,
                exam
            )
        }
        suspend fun getQuizById(id: String) = safeHttpCallData { client.fetchQuiz(id) }
        suspend fun getResultById(id: String) = safeHttpCallData { client.fetchResult(id) }
        /**
         * Country and exam may be null, but examGroup is always required.
         */
        suspend fun getUpcomingQuizzes(
            type: String,
            country: String?,
            examGroup: String,
            exam: String?
        ) = safeHttpCallResults {
            client.fetchQuizzes(
                type,
                "upcoming",
                country,
                examGroup,
                exam
            )
        }
        suspend fun submitQuiz(
            body: QuizRequest
        ) = safeHttpCallNoResponse {
            client.postQuizSubmission(
                body
            )
        }
    }
}
