/*
 * ChapterTopic is a Gson-mapped record below a chapter. Besides the place strings it names its
 * chapter, and it reuses Chapter's PYQYearStats and PYQ types for past-paper statistics.
 */
package app.exam.catalog

import com.google.gson.annotations.SerializedName as b_2

data class ChapterTopic constructor(
    @b_2(value = "metaId", alternate = ["metadataId"])
    var metaId: String,
    @b_2("key")
    var id: String,
    @b_2("title")
    var title: String,
    @b_2("country")
    var country: String,
    @b_2("examGroup")
    var examGroup: String,
    @b_2("exam")
    var exam: String,
    @b_2("subject")
    var subject: String,
    @b_2("chapterGroup")
    var chapterGroup: String?,
    @b_2("chapter")
    var chapter: String
) {
    @b_2("description")
    var description: String? = null
    @b_2("keyValuePairs")
    var keyValuePairs: Map<String, String>? = null
    @b_2("pyq_stats")
    var pyqStats: List<Chapter.PYQYearStats>? = null
    /**
     * Defaults to false when built in Kotlin; only the "isOutOfSyllabus" key sets it.
     */
    @b_2("isOutOfSyllabus")
    var outOfSyllabus: Boolean = false
    @b_2("pyq")
    var pyq: Chapter.PYQ? = null
}
