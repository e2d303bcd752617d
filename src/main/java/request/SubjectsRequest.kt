package request

import com.google.gson.annotations.SerializedName

/** Body of POST `tests/personalize/subjects`: the exam whose subjects are listed. */
data class SubjectsRequest(
    @SerializedName("country") val country: String,
    @SerializedName("examGroup") val examGroup: String,
    @SerializedName("exam") val exam: String
)
