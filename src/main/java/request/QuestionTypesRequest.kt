/*
 * Reuses PapersRequest items for chapters, so both steps send the same chapter shape.
 */
package request

import com.google.gson.annotations.SerializedName

/** Body of POST `tests/personalize/subject/questionTypes`: the chosen chapters and papers. */
data class QuestionTypesRequest(
    @SerializedName("chapters") val chapters: List<PapersRequest.Item>,
    @SerializedName("papers") val papers: List<Paper>
) {
    /**
     * A chosen paper, named by its exam path and id; QuestionsRequest reuses it for its papers.
     */
    data class Paper(
        @SerializedName("country") val country: String,
        @SerializedName("examGroup") val examGroup: String,
        @SerializedName("exam") val exam: String,
        @SerializedName("id") val id: String
    )
}
