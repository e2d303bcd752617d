package request

import com.google.gson.annotations.SerializedName

/** Body of POST `report`: a problem reported on one question, with who reported it from where. */
data class ReportRequest(
    @SerializedName("type") val type: String,
    @SerializedName("message") val message: String,
    @SerializedName("userId") val userId: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("questionId") val questionId: String,
    @SerializedName("appVersion") val appVersion: String?
)
