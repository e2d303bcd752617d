package user

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The signed-in user's profile as `profile/me` returns it; stored as JSON under "user.data" in the
 * "core.auth" preferences. Every field may be missing from the JSON, so none is required.
 */
data class UserProfile(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("dateOfBirth") val dateOfBirth: Date? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    /** Sign-in providers linked to the account, e.g. "provider/email". */
    @SerializedName("providers") val providers: List<String>? = null,
    @SerializedName("isEmailVerified") val isEmailVerified: Boolean = false,
    @SerializedName("isPhoneVerified") val isPhoneVerified: Boolean = false,
    @SerializedName("isEmailLocked") val isEmailLocked: Boolean = false,
) {
    fun userId(): String? = id
    fun email() = email
    fun phone() = phone

    /** Whether the user holds a paid subscription, as the subscription check last found. */
    fun isPremium() = app.ApiClient.isPremium()
    val phoneNumber get() = phone
}
