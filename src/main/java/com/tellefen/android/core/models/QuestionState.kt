/*
 * Lists the states a question can be in. Each constant carries the same string that Gson uses for
 * it, so the value and the JSON name always match (for example, ANSWERED is "ans").
 */
package com.tellefen.android.core.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class QuestionState(val value: String) {
    @SerializedName("not_seen")
    NOT_SEEN("not_seen"),

    @SerializedName("seen")
    SEEN("seen"),

    @SerializedName("ans")
    ANSWERED("ans"),

    @SerializedName("marked")
    MARKED("marked"),

    @SerializedName("attempted")
    ATTEMPTED("attempted"),

    @SerializedName("attempted_marked")
    ATTEMPTED_MARKED("attempted_marked");
}
