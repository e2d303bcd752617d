package request

import com.google.gson.annotations.SerializedName

/** Body of POST `tests/personalize/subject/chapters`: the subject whose chapters are listed. */
data class ChapterRequest(
    @SerializedName("country") val country: String,
    @SerializedName("examGroup") val examGroup: String,
    @SerializedName("exam") val exam: String,
    @SerializedName("subject") val subject: String
)
