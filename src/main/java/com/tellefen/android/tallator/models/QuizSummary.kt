package com.tellefen.android.tallator.models

import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One quiz in the daily or weekly list (GET `quiz/{type}/{status}`): when it goes live and when it
 * ends, shown relative to now ("in 2 hours", "5 minutes ago").
 */
data class QuizSummary(
    @SerializedName("quizId") val quizId: String,
    @SerializedName("title") val title: String,
    @SerializedName("totalQuestions") val totalQuestions: Int,
    @SerializedName("timeAllotted") val timeAllotted: Long,
    @SerializedName("liveAt") val liveAt: Date?,
    @SerializedName("finishAt") val finishAt: Date?
) {
    val liveAtRelative: String
        get() = liveAt?.let { DateUtils.getRelativeTimeSpanString(it.time).toString() }.orEmpty()

    val finishAtRelative: String
        get() = finishAt?.let { DateUtils.getRelativeTimeSpanString(it.time).toString() }.orEmpty()
}
