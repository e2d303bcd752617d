package app.auth.dto

import com.google.gson.annotations.SerializedName

/**
 * Request ids of the two verifications an email change needs: the old channel's and the new
 * email's. Either may be missing.
 */
data class ChangeEmailResponse(
    @SerializedName("oldRequestId") val oldRequestId: String?,
    @SerializedName("newRequestId") val newRequestId: String?,
)
