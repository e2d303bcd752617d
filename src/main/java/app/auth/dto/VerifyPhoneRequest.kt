/*
 * Gson body that submits a phone OTP together with its phone number and token.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class VerifyPhoneRequest(
    @SerializedName("token") val token: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("otp")   val otp: String,
)
