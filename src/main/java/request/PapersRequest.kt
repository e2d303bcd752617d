package request

import com.google.gson.annotations.SerializedName

/** Body of POST `tests/personalize/subject/papers`: the chosen chapters, one item each, in list order. */
data class PapersRequest(
    @SerializedName("chapters") val chapters: List<Item>
) {
    data class Item(
        @SerializedName("chapterId") val chapterId: String,
        @SerializedName("chapterTitle") val chapterTitle: String,
        @SerializedName("subjectId") val subjectId: String,
        @SerializedName("exam") val exam: String,
        @SerializedName("subject") val subject: String
    )
}
