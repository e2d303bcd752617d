package app.auth.dto

import com.google.gson.annotations.SerializedName

/**
 * All fields are required: the reset token, the account's email, the emailed OTP and the new
 * password.
 */
data class ChangePasswordRequest(
    @SerializedName("token")    val token: String,
    @SerializedName("email")    val email: String,
    @SerializedName("otp")      val otp: String,
    @SerializedName("password") val password: String,
)
