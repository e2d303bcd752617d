package request

import com.google.gson.annotations.SerializedName

/** Body of POST `user/quiz/attempt_status`: the quizzes whose attempt dates are asked for (answer keyed by quiz id). */
data class AttemptStatusRequest(
    @SerializedName("ids") val ids: List<String>
)
