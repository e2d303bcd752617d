/*
 * Chapter is a Gson-mapped catalog record. Its constructor strings place it under country, exam
 * group, exam, subject and an optional chapter group. Past-paper statistics sit in the nested
 * PYQYearStats and PYQ types, which ChapterTopic and PyqItem reuse.
 */
package app.exam.catalog

import com.google.gson.annotations.SerializedName as b_2

data class Chapter(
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
    var chapterGroup: String?
) {
    // Properties declared here are left out of equals, hashCode and toString.
    /** The chapter's key (its id), as the theory links name it. */
    val key: String get() = id
    @b_2("isOutOfSyllabus")
    var outOfSyllabus: Boolean = false
    @b_2("description")
    var description: String? = null
    @b_2("image")
    var image: String? = null
    @b_2("keyValuePairs")
    var keyValuePairs: Map<String, String>? = null
    /**
     * One entry per year, read from the "pyq_stats" key.
     */
    @b_2("pyq_stats")
    var pyqStats: List<PYQYearStats>? = null
    @b_2("pyq")
    var pyq: PYQ? = null

    data class PYQYearStats(
        @b_2("year")
        var year: Int,
        @b_2("total")
        var total: Int,
        @b_2("avg")
        var avg: Double,
        @b_2("weightage")
        var weightage: Double,
    )

    /**
     * Both fields have defaults, so a PYQ can be built with no arguments and count may stay null.
     */
    data class PYQ(
        @b_2("isTopicWise")
        val isTopicWise: Boolean = false,
        @b_2("count")
        val count: Count? = null
    ) {
        /**
         * Both counts default to 0; outOfSyllabus is read from the "out_of_syllabus" key.
         */
        data class Count(
            @b_2("out_of_syllabus")
            val outOfSyllabus: Int = 0,
            @b_2("total")
            val total: Int = 0
        )
    }
}
