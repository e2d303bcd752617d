package request

import com.google.gson.annotations.SerializedName

/** Body of POST `user/test/{testId}/retake`: the mode the test is taken again in. */
data class RetakeRequest(
    @SerializedName("mode") val mode: String
)
