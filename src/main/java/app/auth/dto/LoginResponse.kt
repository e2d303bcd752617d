/*
 * Gson-mapped login reply whose isFirstLogin flag defaults to false.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("isFirstLogin") val isFirstLogin: Boolean = false,
)
