package com.tellefen.android.tallator.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The settings of the current past-year test or practice session, stored as Gson JSON in prefs
 * "pq-mng-v1" under key "ls" while the session runs (cleared once a test is submitted). Its
 * question groups sit in cache.PastYearCache.
 */
data class PersonalizeSettings(
    @SerializedName(value = "title", alternate = ["testName", "name"]) val title: String = "",
    /** 0 opens the full test screen ("past-question-test"), 1 the one-question screen. */
    @SerializedName("mode") val mode: Int = 0,
    /** True for a test, false for a practice session. */
    @SerializedName("isTest") val isTest: Boolean = false,
    /** The kind of test, stored as the finished test's type. */
    @SerializedName("type") val type: String = "",
    /** The metadata (chapter, paper...) id the questions came from. */
    @SerializedName(value = "id", alternate = ["contentId", "metaId"]) val id: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("examGroup") val examGroup: String? = null,
    @SerializedName("exam") val exam: String? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("chapter") val chapter: String? = null,
    @SerializedName("paperId") val paperId: String? = null,
    @SerializedName("paperTitle") val paperTitle: String? = null,
    @SerializedName(value = "isStrict", alternate = ["strictMode", "isStrictMode"]) val isStrict: Boolean = false,
    /** The time allowed, in milliseconds. */
    @SerializedName(value = "maxTime", alternate = ["timerDuration", "duration"]) val maxTime: Long = 0,
    @SerializedName("language") val language: String = "en",
    @SerializedName("totalQuestions") val totalQuestions: Int = 0,
    /** The test's questions come in sections, shown as tabs. */
    @SerializedName("isSectioned") val isSectioned: Boolean = false,
    /** Time spent so far, in milliseconds. */
    @SerializedName("elapsed") val elapsed: Long = 0,
    @SerializedName("isTimesUp") val isTimesUp: Boolean = false,
    /** When a strict-mode test went to the background; null while it is in front. */
    @SerializedName("startedAt") val startedAt: Date? = null,
    /** The pager position to open at. */
    @SerializedName("questionIndex") var questionIndex: Int = 0,
) {
    /** A test counts down from [maxTime]; practice sessions (and a test without a time) count up. */
    val isTimed: Boolean get() = isTest && maxTime > 0

    /** The test's length, in milliseconds. */
    val time: Long get() = maxTime

    fun setCurrentPosition(index: Int) {
        questionIndex = index
    }

    /** A test (not a practice session) was saved and not yet submitted. */
    fun hasUnfinishedTest(): Boolean = isTest

    /** The names the refine screen (PersonalizeFragment) reads: a timed test keeps its set time. */
    val useCustomTime: Boolean get() = isTimed
    val customTime: Long get() = maxTime
    fun isEnabled(): Boolean = isTimed
    val timeLimit: Long get() = maxTime
    val strictMode: Boolean get() = isStrict
}

/** The running test's settings and progress, as TestFragment reads them from "ls". */
typealias TestSession = PersonalizeSettings
