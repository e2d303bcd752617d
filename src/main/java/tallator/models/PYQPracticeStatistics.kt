/*
 * Gson model of practice results: correct, wrong and unattempted counts, with time spent as a
 * Long.
 */
package tallator.models

import com.google.gson.annotations.SerializedName as JsonKey

data class PYQPracticeStatistics(
    @field:JsonKey("correct")
    val correct: Int,
    @field:JsonKey("wrong")
    val wrong: Int,
    @field:JsonKey("unAttempt")
    val unAttempt: Int,
    @field:JsonKey("timeSpent")
    val timeSpent: Long,
)
