/*
 * Gson body for changing the profile email, sending the new email and its token together with the
 * old token.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName
import app.auth.dto.ChangeEmailRequest.ChannelType as VerificationType

data class UpdateProfileEmailRequest(
    @SerializedName("email")     val email: String,
    @SerializedName("token")     val token: String,
    @SerializedName("old_token") val oldToken: String,
    @SerializedName("old_verify") val oldVerify: VerificationType,
)
