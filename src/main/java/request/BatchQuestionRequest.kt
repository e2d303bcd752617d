package request

import com.google.gson.annotations.SerializedName

/** Body of POST `question/batch`: the ids of the questions to fetch. */
data class BatchQuestionRequest(
    @SerializedName("ids") val ids: List<String>
)
