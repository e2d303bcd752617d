/*
 * Gson body for profile edits; every field is nullable and defaults to null, so callers pass only
 * the fields they change.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(
    @SerializedName("firstName")   val firstName: String? = null,
    @SerializedName("lastName")    val lastName: String? = null,
    @SerializedName("middleName")  val middleName: String? = null,
    @SerializedName("gender")      val gender: String? = null,
    @SerializedName("dateOfBirth") val dateOfBirth: String? = null,
)
