/*
 * Gson model for a retake reply: one TallaTorTest and its QuestionGroup list, under keys test and
 * questions.
 */
package tallator.models

import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.models.QuestionGroup
import com.google.gson.annotations.SerializedName as JsonKey

data class RetakeTestResponse(
    @field:JsonKey("test")
    val test: TallaTorTest,
    @field:JsonKey("questions")
    val questions: List<QuestionGroup>
)
