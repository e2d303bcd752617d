package app.auth.dto

import com.google.gson.annotations.SerializedName

/**
 * Asks for an email change; the OTP goes to channelId over channelType (the old email or the
 * phone).
 */
data class ChangeEmailRequest(
    @SerializedName("channelId")   val channelId: String,
    @SerializedName("channelType") val channelType: ChannelType,
) {
    enum class ChannelType { EMAIL, PHONE }
}
