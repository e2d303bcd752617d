/*
 * Gson body that asks for phone verification; only the phone is required, while email, email token
 * and Google token may be null.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class RequestMobileVerificationRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("email") val email: String?,
    @SerializedName("emailToken") val emailToken: String?,
    @SerializedName("googleToken") val googleToken: String?,
)
