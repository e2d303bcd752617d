package app.auth.dto

import com.google.gson.annotations.SerializedName
import com.truecaller.android.sdk.TrueProfile

/**
 * Creates the account once the email is verified. The phone (with its verification token) and
 * the Truecaller profile are mutually exclusive: one of them is null.
 */
data class EmailCreateRequest(
    @SerializedName("username")               val username: String,
    @SerializedName("college")                val college: String?,
    @SerializedName("gender")                 val gender: String,
    @SerializedName("email")                  val email: String,
    @SerializedName("birthDate")              val birthDate: String,
    @SerializedName("fullName")               val fullName: String,
    @SerializedName("token")                  val token: String,
    @SerializedName("phone")                  val phone: String?,
    @SerializedName("phoneVerificationToken") val phoneVerificationToken: String?,
    @SerializedName("instanceId")             val instanceId: String,
    @SerializedName("truecaller")             val truecaller: TrueProfile?,
)
