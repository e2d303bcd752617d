/*
 * Gson-mapped country entry that pairs an id and a name with its phone prefix and flag; all fields
 * are mutable.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class PhoneCountry(
    @SerializedName("id")          var id: String,
    @SerializedName("name")        var name: String,
    @SerializedName("phonePrefix") var phonePrefix: String,
    @SerializedName("flag")        var flag: String,
)
