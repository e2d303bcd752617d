/*
 * Enumerates question formats. Each constant's value equals its Gson name, including the
 * non-identifier strings "t/f" and "fill-blanks".
 */
package com.tellefen.android.core.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class QuestionType(val value: String) {
    @SerializedName("integer") INTEGER("integer"),
    @SerializedName("mcq") MCQ("mcq"),
    @SerializedName("mcqm") MCQM("mcqm"),
    @SerializedName("t/f") T_F("t/f"),
    @SerializedName("subjective") SUBJECTIVE("subjective"),
    @SerializedName("fill-blanks") FILL_BLANKS("fill-blanks");
}
