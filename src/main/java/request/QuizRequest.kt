package request

import com.google.gson.annotations.SerializedName

/** Body of POST `user/quiz`: the quiz submitted and the session it was played in. */
data class QuizRequest(
    @SerializedName("quizId") val quizId: String,
    @SerializedName("sessionId") val sessionId: String
)
