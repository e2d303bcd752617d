package model

import com.google.gson.annotations.SerializedName

/** One formula of a chapter, in each language it is written in (by language code). */
data class Formula(
    @SerializedName("parts")
    val parts: Map<String, Part>,
) {
    /** A formula in one language: its title and its content. */
    data class Part(
        @SerializedName("title")
        val title: String?,
        @SerializedName("content")
        val content: String?,
    )
}
