/*
 * Gson body that submits an email OTP together with its email and token.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class VerifyEmailRequest(
    @SerializedName("token") val token: String,
    @SerializedName("email") val email: String,
    @SerializedName("otp")   val otp: String,
)
