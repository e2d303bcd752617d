/*
 * Gson model pairing the allowed maximum with the amount used, each counting tests and bookmark
 * groups.
 */
package tallator.models

import com.google.gson.annotations.SerializedName as JsonKey

data class CheckLimitResponse(
    @field:JsonKey("max")
    val max: Limit,
    @field:JsonKey("used")
    val used: Limit,
) {
    data class Limit(
        @field:JsonKey("tests")
        val tests: Int,
        @field:JsonKey("bookmark_groups")
        val bookmarkGroups: Int,
    )
}
