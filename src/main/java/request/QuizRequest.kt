package request

import com.google.gson.annotations.SerializedName
import quiz.question.Question

/**
 * Body of POST `user/quiz`: the quiz submitted, the session it was played in and the user's state
 * per question id (the answers the server scores).
 */
data class QuizRequest(
    @SerializedName("quizId") val quizId: String,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("userState") val userState: Map<String, Question.UserState> = emptyMap()
)
