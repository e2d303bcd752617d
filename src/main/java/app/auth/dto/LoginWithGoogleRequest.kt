/*
 * Gson request body for Google sign-in, carrying the required token plus an optional phone, phone
 * verification token and Truecaller profile.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName
import com.truecaller.android.sdk.TrueProfile

data class LoginWithGoogleRequest(
    @SerializedName("token")                  val token: String,
    @SerializedName("phone")                  val phone: String?,
    @SerializedName("phoneVerificationToken") val phoneVerificationToken: String?,
    @SerializedName("truecaller")             val truecaller: TrueProfile?,
)
