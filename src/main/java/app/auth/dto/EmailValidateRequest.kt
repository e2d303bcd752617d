package app.auth.dto

import com.google.gson.annotations.SerializedName

/**
 * The sign-up form, checked by the server before the phone step. dateOfBirth is formatted as
 * yyyy-MM-dd'T'HH:mm'Z', or "" when no date was picked.
 */
data class EmailValidateRequest(
    @SerializedName("name")        val name: String,
    @SerializedName("email")       val email: String,
    @SerializedName("gender")      val gender: String,
    @SerializedName("password")    val password: String,
    @SerializedName("phone")       val phone: String,
    @SerializedName("dateOfBirth") val dateOfBirth: String,
)
