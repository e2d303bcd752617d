/*
 * Paper is an immutable Gson-mapped record of one exam paper. Every field is in the constructor,
 * so equals, hashCode and toString cover all of them. The companion's copyWithLanguages derives a
 * paper whose language list differs.
 */
package app.exam.catalog

import java.util.Date
import com.google.gson.annotations.SerializedName as b_2

data class Paper(
    @b_2(value = "metaId", alternate = ["metadataId"])
    val metaId: String,
    @b_2("key")
    val id: String,
    @b_2("title")
    val title: String,
    @b_2("country")
    val country: String,
    @b_2("examGroup")
    val examGroup: String,
    @b_2("exam")
    val exam: String,
    @b_2("isOnline")
    val isOnline: Boolean,
    @b_2("year")
    val year: Long,
    @b_2("date")
    val date: Date?,
    @b_2("liveAt")
    val liveAt: Date?,
    @b_2("languages")
    val languages: List<String>?,
    @b_2("description")
    val description: String?,
    @b_2("keyValuePairs")
    val keyValuePairs: Map<String, String>?,
    @b_2("isMemoryBased")
    val isMemoryBased: Boolean
) {
    companion object {
        /**
         * Builds a new Paper field by field, taking all but languages from paper. The Date, list
         * and map references are shared, not cloned, and a null languages stays null.
         */
        fun copyWithLanguages(paper: Paper, languages: List<String>?): Paper {
            return Paper(
                paper.metaId,
                paper.id,
                paper.title,
                paper.country,
                paper.examGroup,
                paper.exam,
                paper.isOnline,
                paper.year,
                paper.date,
                paper.liveAt,
                languages,
                paper.description,
                paper.keyValuePairs,
                paper.isMemoryBased
            )
        }
    }
}
