package request

import com.google.gson.annotations.SerializedName

/**
 * Body of POST `tests/personalize/subject/questions`: the chosen chapters, papers and question types,
 * how the questions are grouped ("chapter" or "type") and which page of them is asked for.
 */
data class QuestionsRequest(
    @SerializedName("chapters") val chapters: List<PapersRequest.Item>,
    @SerializedName("papers") val papers: List<QuestionTypesRequest.Paper>,
    @SerializedName("questionTypes") val questionTypes: List<String>,
    @SerializedName("groupBy") val groupBy: String,
    @SerializedName("page") val page: Page
) {
    data class Page(
        @SerializedName("limit") val limit: Long,
        @SerializedName("offset") val offset: Long
    )
}
