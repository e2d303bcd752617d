package request

import com.google.gson.annotations.SerializedName
import quiz.question.Question

/** Body of POST `question/check-answer`: the question and the user's answer to it (answered by isRight and the marks). */
data class CheckAnswerRequest(
    @SerializedName("questionId") val questionId: String,
    @SerializedName("userState") val userState: Question.UserState
)
